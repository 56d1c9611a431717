/*
 * Calls AccountApi.casLogout for the given key on a separate thread so the caller's thread is not
 * held up; nothing is reported back.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class ServiceStartThread extends Thread {
	final WelcomeActivity activity;

	final String key;

	ServiceStartThread(WelcomeActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void run() {
		AccountApi.getInstance().casLogout(activity, key);
	}
}
