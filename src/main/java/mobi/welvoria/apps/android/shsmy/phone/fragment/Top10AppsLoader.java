/*
 * Background thread that takes the top-10 app list from StoreService's cache, fetches it when the
 * cache returns null, and sends the list to the fragment's handler as the message obj.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

final class Top10AppsLoader extends Thread {

	Top10AppsLoader(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void run() {
		Message msg = new Message();

		// 加载应用列表
		List<AppInfo> appList = StoreService.getInstance()
				.getCachedTop10Apps();
		// The value of what marks the source: 40 means the list was just fetched, and 50 means it
		// came from the cache.
		if (appList == null) {
			appList = StoreService.getInstance().fetchTop10Apps();
			msg.what = 40;
		} else {
			msg.what = 50;
		}
		msg.obj = appList;

		_f.handler.sendMessage(msg);
	}

	final AppStoreFragment _f;
}
