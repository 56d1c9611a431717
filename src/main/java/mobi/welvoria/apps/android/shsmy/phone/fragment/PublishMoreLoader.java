/*
 * Fetches the next page of publish items from NewsService on its own thread and posts a single
 * message to the fragment's handler; a null list is posted as is.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

/**
 * Fetches the page after lastId and lastTime; the handler appends it for code 4.
 */
class PublishMoreLoader extends Thread {

	final ShPublishFragment fragment;
	/**
	 * Id of the last item shown; with lastTime it marks where the next page starts.
	 */
	final long lastId;
	final long lastTime;

	PublishMoreLoader(ShPublishFragment fragment, long lastId, long lastTime) {
		this.fragment = fragment;
		this.lastId = lastId;
		this.lastTime = lastTime;
	}

	@Override
	public void run() {
		List<SSDTInfo> list = NewsService.getInstance().fetchSsdt(lastId, lastTime);
		Message msg = new Message();
		msg.what = 4;
		msg.obj = list;
		fragment.handler.sendMessage(msg);
	}
}
