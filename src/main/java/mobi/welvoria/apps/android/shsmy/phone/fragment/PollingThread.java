/*
 * Runs the store app-count query off the UI thread and hands the count to the given handler as
 * arg1 of a single message with what 0, then ends.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

/**
 * 查询应用商店的应用总数，交给handler判断是否有新应用。
 */
class PollingThread extends Thread {
	final NavigationFragment fragment;
	final Handler handler;

	PollingThread(NavigationFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {
		int count = StoreService.getInstance().fetchAppCount();
		Message msg = handler.obtainMessage(0, count, 0);
		handler.sendMessage(msg);
	}
}
