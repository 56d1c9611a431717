/*
 * Switches accounts from the pattern lock screen: it clears the stored UserInfo and then opens
 * LoginActivity in a fresh task.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

/**
 * Log in as another user: the saved user is cleared and the login form opens empty.
 */
class OtherUserLoginClickListener implements View.OnClickListener {
	final LocusLoginActivity activity;

	OtherUserLoginClickListener(LocusLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserInfo userInfo = new UserInfo();
		userInfo.resume();
		userInfo.remove();
		Intent intent = new Intent(activity, LoginActivity.class);
		// NEW_TASK with CLEAR_TASK drops every activity in the task, so pressing back on the login
		// form cannot return to the lock screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("otherUser", true);
		activity.startActivity(intent);
		activity.clearPasswordView();
		activity.finish();
	}
}
