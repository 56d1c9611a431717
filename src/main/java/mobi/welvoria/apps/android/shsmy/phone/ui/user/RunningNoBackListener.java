/*
 * Closes the running-number auth screen by finishing its activity when the wired view is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class RunningNoBackListener implements View.OnClickListener {
	final UserAuthByRunningNoActivity activity;

	RunningNoBackListener(UserAuthByRunningNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
