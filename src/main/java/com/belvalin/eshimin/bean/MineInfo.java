package com.belvalin.eshimin.bean;

/**
 * One row of the mine list: title on the left, content on the right, and the left icon.
 */
public class MineInfo {
	private String title;
	private String content;
	private int imagesource;

	public MineInfo(String title, String content, int imagesource) {
		this.title = title;
		this.content = content;
		this.imagesource = imagesource;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getImagesource() {
		return imagesource;
	}
}
