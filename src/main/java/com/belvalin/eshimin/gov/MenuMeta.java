/*
 * One entry in the government menu: a drawable resource id and a label, which MenuAdapter binds to
 * a row.
 */
package com.belvalin.eshimin.gov;

import android.app.Activity;

public class MenuMeta {

	/**
	 * Not set by the constructor, so it stays null until setActivity is called.
	 */
	private Activity activity;

	private int imageId;

	private String imageWord;

	public MenuMeta(int imageId, String imageWord) {

		this.imageId = imageId;
		this.imageWord = imageWord;
	}

	public Activity getActivity() {

		return activity;
	}

	public int getImageId() {

		return imageId;
	}

	public String getImageWord() {

		return imageWord;
	}

	public void setActivity(Activity activity) {

		this.activity = activity;
	}

	public void setImageId(int imageId) {

		this.imageId = imageId;
	}

	public void setImageWord(String imageWord) {

		this.imageWord = imageWord;
	}
}
