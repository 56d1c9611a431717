package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

/**
 * Shows the cached list first (code 1, which starts a fresh load); with no cache it fetches the
 * first page at once (code 3).
 */
class PublishInitialLoader extends Thread {

	final ShPublishFragment fragment;

	PublishInitialLoader(ShPublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		List<SSDTInfo> list = NewsService.getInstance().loadSsdt();
		if (list == null) {
			list = NewsService.getInstance().refreshSsdt();
			msg.what = 3;
		} else {
			msg.what = 1;
		}
		msg.obj = list;
		fragment.handler.sendMessage(msg);
	}
}
