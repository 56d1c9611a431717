/*
 * On any message, if the fragment is still attached, refreshes the portal page and then syncs user
 * data, on the thread whose looper this handler was created with.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 定时刷新：刷新门户页的消息并同步用户数据。
 */
class RefreshHandler extends Handler {
	final NavigationFragment fragment;

	RefreshHandler(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.refreshPortalFragment();
		fragment.syncUserData();
	}
}
