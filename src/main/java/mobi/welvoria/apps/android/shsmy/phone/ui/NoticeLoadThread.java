/*
 * Fetches a notice off the UI thread and passes the result to the given handler, which handles it
 * on its own looper's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.community.NoticeDataInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

/**
 * Loads one community notice and posts it (or null) to the handler as message 0.
 */
class NoticeLoadThread extends Thread {
	final CommunityNoticeDetailActivity activity;
	final String id;
	final Handler handler;

	NoticeLoadThread(CommunityNoticeDetailActivity activity, String id, Handler handler) {
		this.activity = activity;
		this.id = id;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Network fetch. A null result is still sent, so the handler has to treat a null obj as a
		// failed load.
		NoticeDataInfo info = CommunityService.getInstance().fetchNoticeData(id);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = info;
		handler.sendMessage(msg);
	}
}
