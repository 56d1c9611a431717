/*
 * Receives the result posted by SyncRunnable and shows topImage only when the message object
 * equals Boolean.TRUE; null or any other object hides it.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 有新入驻机构时在社区tab上显示红点。
 */
class SyncCallback extends Handler {
	final NavigationFragment fragment;

	SyncCallback(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (fragment.topImage == null) {
			return;
		}
		if (Boolean.TRUE.equals(msg.obj)) {
			fragment.topImage.setVisibility(View.VISIBLE);
		} else {
			fragment.topImage.setVisibility(View.GONE);
		}
	}
}
