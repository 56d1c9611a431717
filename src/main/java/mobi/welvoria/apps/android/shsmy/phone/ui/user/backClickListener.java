/*
 * Back button for the find-password screen. It defers to confirmExit instead of closing the screen
 * directly.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class backClickListener implements View.OnClickListener {

	final FindPwdByMobileActivity activity;

	backClickListener(FindPwdByMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
