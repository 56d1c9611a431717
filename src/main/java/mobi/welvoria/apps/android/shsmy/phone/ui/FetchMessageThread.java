/*
 * Runs AccountApi's cookie validity check for the given key on its own thread, then sends the
 * returned flag to the handler as a message whose what field is 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class FetchMessageThread extends Thread {
	final WelcomeActivity activity;

	final String key;

	final Handler handler;

	FetchMessageThread(WelcomeActivity activity, String key, Handler handler) {
		this.activity = activity;
		this.key = key;
		this.handler = handler;
	}

	@Override
	public void run() {
		String cookieFlag = AccountApi.getInstance().checkCookieValid(
				activity, key);

		// The flag, which may be null, travels in obj, so the receiving Handler must cast and
		// null-check it.
		Message msg = new Message();
		msg.what = 0;
		msg.obj = cookieFlag;
		handler.sendMessage(msg);
	}
}
