/*
 * Click listener that finishes the activity it was built with, closing the auth-passed screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class AuthPassedCloseListener implements View.OnClickListener {
	final UserAuthPassedActivity activity;
	
	AuthPassedCloseListener(UserAuthPassedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
