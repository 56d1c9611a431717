/*
 * Background thread that takes the month app list from StoreService's cache, fetches it when the
 * cache returns null, and sends the list to the fragment's handler as the message obj.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AdAppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

final class MonthAppsLoader extends Thread {

	MonthAppsLoader(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void run() {
		Message msg = new Message();

		// 加载精选应用列表
		List<AdAppInfo> appList = StoreService.getInstance()
				.getCachedMonthApps();
		// The value of what marks the source: 70 means the list was just fetched, and 80 means it
		// came from the cache.
		if (appList == null) {
			appList = StoreService.getInstance().fetchMonthApps();
			msg.what = 70;
		} else {
			msg.what = 80;
		}
		msg.obj = appList;

		_f.handler.sendMessage(msg);
	}

	final AppStoreFragment _f;
}
