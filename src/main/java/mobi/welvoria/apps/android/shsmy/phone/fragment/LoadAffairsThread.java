/*
 * Fetches user base info in the background, stores it in the fragment's params, then sends empty
 * message 0 to the fragment's handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * 在后台获取用户基本信息，完成后通知界面。
 */
class LoadAffairsThread extends Thread {

	final GovernmentFragment1 fragment;
	
	
	LoadAffairsThread(GovernmentFragment1 fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.params = AccountApi.getInstance().getUserBaseInfo();

		// params is written before the message is sent, so the handler can read it.
		fragment.handler.sendEmptyMessage(0);
	}
}
