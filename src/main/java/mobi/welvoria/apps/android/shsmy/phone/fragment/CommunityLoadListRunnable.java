/*
 * Fetches the top agency for the fragment's societyCode and agencyFilter into topAgencyInfo, then
 * sends message 3 to the given handler so the result is picked up on that handler's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;

import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class CommunityLoadListRunnable implements Runnable {
	final CommunityFragment fragment;
	final Handler handler;
	
	CommunityLoadListRunnable(CommunityFragment communityFragment, Handler paramHandler) {
		this.fragment = communityFragment;
		this.handler=paramHandler;
	}

	public void run() {
		// 获取服务商信息
		this.fragment.topAgencyInfo = CommunityService.getInstance().fetchTopAgency(
				this.fragment.societyCode, this.fragment.agencyFilter);
		this.handler.obtainMessage(3).sendToTarget();
	}
}
