/*
 * Shows or hides the navigation fragment's tabBar on the given looper's thread, depending on
 * whether the app count carried in arg1 of the message exceeds fragment.startIndex.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 应用总数多于上次保存的数目时显示新应用标记。
 */
class PollingHandler extends Handler {
	final NavigationFragment fragment;

	PollingHandler(NavigationFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (fragment.tabBar == null) {
			return;
		}
		// Equal counts hide the mark: arg1 5 with startIndex 5 gives GONE, arg1 6 gives VISIBLE.
		if (msg.arg1 > fragment.startIndex) {
			fragment.tabBar.setVisibility(View.VISIBLE);
		} else {
			fragment.tabBar.setVisibility(View.GONE);
		}
	}
}
