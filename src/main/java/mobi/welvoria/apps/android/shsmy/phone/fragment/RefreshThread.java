/*
 * Calls AccountApi.getUserBaseInfo off the UI thread and discards the returned value, so any
 * effect lies inside that call.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class RefreshThread extends Thread {

	final JoinCommunityHandler joinHandler;
	
	
	RefreshThread(JoinCommunityHandler handler) {
		this.joinHandler = handler;
	}
	
	@Override
	public void run() {
		AccountApi.getInstance().getUserBaseInfo();
	}
}
