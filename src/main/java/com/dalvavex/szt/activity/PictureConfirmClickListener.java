/*
 * Click listener that forwards each click to PictureActivity's onCaptureClick, whichever view was
 * clicked.
 */
package com.dalvavex.szt.activity;

import android.view.View;

class PictureConfirmClickListener implements View.OnClickListener {

	final PictureActivity activity;

	PictureConfirmClickListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onCaptureClick();
	}
}
