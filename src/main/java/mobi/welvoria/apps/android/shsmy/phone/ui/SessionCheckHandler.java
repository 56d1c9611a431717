/*
 * Runs on the handler's thread with the cookie-check code in msg.obj, and either continues to the
 * next screen or sends the user back to login.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

class SessionCheckHandler extends Handler {
	final WelcomeActivity activity;

	SessionCheckHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		String code = (String) msg.obj;
		// A null code, an empty code and "200" all count as a valid session and go straight to
		// launchNextScreen.
		if (code == null || code.equals("")) {
			activity.launchNextScreen();
			return;
		}
		if (code.equals("200")) {
			activity.launchNextScreen();
			return;
		}
		// Any other code, such as "401", reloads user info, shows the re-login toast, calls
		// AppLogger.sleep, then opens LoginActivity with FLAG_ACTIVITY_CLEAR_TASK and finishes the
		// welcome screen.
		activity.loadUserInfo();
		Toast.makeText(activity.getApplicationContext(),
				"长时间未登录，请重新登录！", Toast.LENGTH_LONG).show();

		AppLogger.sleep(2000L);

		Intent i2 = new Intent(activity, LoginActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(i2);
		activity.finish();
	}
}
