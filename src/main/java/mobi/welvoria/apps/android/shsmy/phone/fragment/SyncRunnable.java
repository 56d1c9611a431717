/*
 * Asks CommunityService whether a new organisation has joined the given society for the given
 * user, and posts the answer as obj of a what-0 message to the given handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

/**
 * 同步用户数据：查询所在社区是否有新入驻机构。
 */
class SyncRunnable implements Runnable {
	final NavigationFragment fragment;
	final String societyCode;
	final String username;
	final Handler handler;

	SyncRunnable(NavigationFragment fragment, String societyCode, String username, Handler handler) {
		this.fragment = fragment;
		this.societyCode = societyCode;
		this.username = username;
		this.handler = handler;
	}

	@Override
	public void run() {
		boolean hasNew = CommunityService.getInstance().hasNewOrgan(societyCode, username);
		// The boolean is boxed into obj, matching the Boolean.TRUE check in SyncCallback.
		Message msg = handler.obtainMessage(0, hasNew);
		handler.sendMessage(msg);
	}
}
