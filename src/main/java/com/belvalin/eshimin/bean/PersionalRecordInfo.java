package com.belvalin.eshimin.bean;

/**
 * One personal record tile: background image, its comment text and the type text.
 */
public class PersionalRecordInfo {
	private int imageid;
	private String imagecontent;
	private String buttonword;

	public PersionalRecordInfo(int imageid, String imagecontent, String buttonword) {
		this.imageid = imageid;
		this.imagecontent = imagecontent;
		this.buttonword = buttonword;
	}

	public int getImageid() {
		return imageid;
	}

	public String getImagecontent() {
		return imagecontent;
	}

	public String getButtonword() {
		return buttonword;
	}
}
