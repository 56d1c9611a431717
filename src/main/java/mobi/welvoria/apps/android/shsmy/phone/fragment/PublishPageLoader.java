/*
 * Runs a delayed full reload of the publish list on its own thread; the handler replaces the
 * adapter items with the result and clears the refreshing flag.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

/**
 * Waits delayMillis, then fetches the first page afresh and posts it as code 2.
 */
class PublishPageLoader extends Thread {

	final ShPublishFragment fragment;
	final long delayMillis;

	PublishPageLoader(ShPublishFragment fragment, long delayMillis) {
		this.fragment = fragment;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		// An interrupted sleep is swallowed, so the fetch then runs early rather than being
		// skipped.
		try {
			sleep(delayMillis);
		} catch (InterruptedException e) {
		}
		List<SSDTInfo> list = NewsService.getInstance().refreshSsdt();
		Message msg = new Message();
		msg.what = 2;
		msg.obj = list;
		fragment.handler.sendMessage(msg);
	}
}
