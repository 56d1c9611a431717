/*
 * On click, removes PictureActivity's overlay view from the window manager and records that the
 * registration tip was shown; does nothing while overlayView is null.
 */
package com.dalvavex.szt.activity;

import android.view.View;

class PictureOverlayClickListener implements View.OnClickListener {

	final PictureActivity activity;

	PictureOverlayClickListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.overlayView != null) {
			this.activity.windowManager.removeView(this.activity.overlayView);
			this.activity.markRegTipShown();
		}
	}
}
