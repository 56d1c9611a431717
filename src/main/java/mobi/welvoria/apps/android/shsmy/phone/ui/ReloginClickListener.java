/*
 * Sends the user from the lock screen to LoginActivity in a fresh task, with the stored username
 * passed along.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

/**
 * Forgotten pattern: the saved pattern is dropped and the same user logs in with the password.
 */
class ReloginClickListener implements View.OnClickListener {
	final LocusLoginActivity activity;

	ReloginClickListener(LocusLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserInfo userInfo = new UserInfo();
		userInfo.resume();
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The username is read before remove runs, because remove clears the saved user.
		intent.putExtra("username", userInfo.getUsername());
		userInfo.remove();
		activity.startActivity(intent);
		activity.clearPasswordView();
		activity.finish();
	}
}
