package com.belvalin.eshimin.face.meta;

/**
 * One way of real-name authentication in the method lists: id, icon, title and explanation.
 */
public class UserAuthListMeta {
	private int id;
	private int imageId;
	private String title;
	private String content;

	public UserAuthListMeta(int id, int imageId, String title, String content) {
		this.id = id;
		this.imageId = imageId;
		this.title = title;
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
