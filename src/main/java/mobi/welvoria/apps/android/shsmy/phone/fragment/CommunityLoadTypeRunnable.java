/*
 * Fetches notice info for the fragment's societyCode into noticeInfo on the calling thread, then
 * sends message 2 to the given handler so the result is picked up on that handler's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;

import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class CommunityLoadTypeRunnable implements Runnable {
	final CommunityFragment fragment;
	final Handler handler;

	CommunityLoadTypeRunnable(CommunityFragment communityFragment, Handler paramHandler) {
		this.fragment = communityFragment;
		this.handler=paramHandler;
	}

	public void run() {
		// 获取通知信息
		this.fragment.noticeInfo = CommunityService.getInstance().fetchNoticeInfo(
				this.fragment.societyCode);

		this.handler.obtainMessage(2).sendToTarget();
	}
}
