/*
 * Runnable that sends a message with what set to 100 to the store fragment's handler each time it
 * runs.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

final class AppStoreNotifyTask implements Runnable {

	AppStoreNotifyTask(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void run() {
		Message msg = new Message();
		msg.what = 100;
		_f.handler.sendMessage(msg);
	}

	final AppStoreFragment _f;
}
