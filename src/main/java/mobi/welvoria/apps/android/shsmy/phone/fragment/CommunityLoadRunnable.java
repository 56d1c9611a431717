/*
 * Fetches base info for the fragment's societyCode into baseInfo, then sends message 1; the field
 * is written before the message so the handler reads the new value.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;

import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class CommunityLoadRunnable implements Runnable {
	final CommunityFragment fragment;
	final Handler handler;

	CommunityLoadRunnable(CommunityFragment communityFragment, Handler paramHandler) {
		this.fragment = communityFragment;
		this.handler=paramHandler;
	}

	public void run() {
		// 获取基本资料。
		this.fragment.baseInfo = CommunityService.getInstance().fetchBaseInfo(
				this.fragment.societyCode);

		this.handler.obtainMessage(1).sendToTarget();
	}
}
