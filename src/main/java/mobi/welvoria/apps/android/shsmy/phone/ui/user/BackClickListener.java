/*
 * Closes the auth-method screen by finishing the activity it was built with whenever the wired
 * view is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final UserAuthMethodActivity activity;

	BackClickListener(UserAuthMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
