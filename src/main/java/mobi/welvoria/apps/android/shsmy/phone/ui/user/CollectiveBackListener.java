/*
 * Closes the collective-auth screen by finishing its activity when the wired view is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class CollectiveBackListener implements View.OnClickListener {
	final UserAuthByCollectiveActivity activity;

	CollectiveBackListener(UserAuthByCollectiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
