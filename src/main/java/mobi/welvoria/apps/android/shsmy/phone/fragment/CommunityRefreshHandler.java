/*
 * Any message redraws the community view from the fragment's topAgencyInfo, baseInfo and
 * noticeInfo, using whichever of them the background runnables have filled so far.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

class CommunityRefreshHandler extends Handler {
	final CommunityFragment fragment;

	CommunityRefreshHandler(CommunityFragment communityFragment) {
		super();
		this.fragment = communityFragment;
	}

	public void handleMessage(Message paramMessage) {
		// 刷新界面。
		this.fragment.showCommunityInfo(this.fragment.topAgencyInfo, this.fragment.baseInfo, this.fragment.noticeInfo);
	}
}
