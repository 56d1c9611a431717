/*
 * Runs on a worker thread and refreshes the user's base info through AccountApi. It then sends
 * message 0 to the handler, even when that refresh throws.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * 载入首页前先更新用户基本资料，然后通知handler选中初始标签。
 */
class HomeLoadThread implements Runnable {
	final NavigationFragment fragment;
	final Handler handler;

	HomeLoadThread(NavigationFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			AccountApi.getInstance().getUserBaseInfo();
		} catch (Exception e) {
		}
		handler.sendEmptyMessage(0);
	}
}
