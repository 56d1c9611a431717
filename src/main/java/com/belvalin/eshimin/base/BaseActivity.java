package com.belvalin.eshimin.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** Base of the eshimin screens: they build themselves through initView, initData and setView. */
public abstract class BaseActivity extends Activity {
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	protected abstract void initData();

	protected abstract void initView();

	protected abstract void setView();

	/** The title bar's left (back) button. */
	public void leftClick(View view) {
		finish();
	}
}
