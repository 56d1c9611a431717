/*
 * Click listener that forwards each click to PictureActivity's submitCapturedBitmap, whichever
 * view was clicked.
 */
package com.dalvavex.szt.activity;

import android.view.View;

class PictureRetakeClickListener implements View.OnClickListener {

	final PictureActivity activity;

	PictureRetakeClickListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.submitCapturedBitmap();
	}
}
