/*
 * On click, removes the activity's root overlay from the window manager and records face
 * registration as done; does nothing while rootLayout is null.
 */
package com.dalvavex.szt.activity;

import android.view.View;

class AuthOverlayClickListener implements View.OnClickListener {
	final AuthActivity activity;

	AuthOverlayClickListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.rootLayout != null) {
			this.activity.windowManager.removeView(this.activity.rootLayout);
			this.activity.markFaceRegDone();
		}
	}
}
