/*
 * Every message takes the same path regardless of its content, branching on AppConfig.logEnabled:
 * validateSsoTicket when set, launchNextScreen otherwise.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class WelcomeHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (AppConfig.logEnabled) {
			activity.validateSsoTicket();
		} else {
			activity.launchNextScreen();
		}
	}
}
