/*
 * A welcome-screen dialog button. It runs validateSsoTicket when AppConfig.logEnabled is set and
 * launchNextScreen otherwise, the same branch WelcomeHandler takes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class WelcomeDialogClickListener implements DialogInterface.OnClickListener {
	final WelcomeActivity activity;

	WelcomeDialogClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (AppConfig.logEnabled) {
			activity.validateSsoTicket();
		} else {
			activity.launchNextScreen();
		}
	}
}
