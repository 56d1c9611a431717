/*
 * Background thread that takes the recommended-ads list from StoreService's cache, fetches it when
 * the cache returns null, and sends the list to the fragment's handler as the message obj.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AdAppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

final class RecommendAdsLoader extends Thread {

	RecommendAdsLoader(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void run() {
		Message msg = new Message();
		// 加载图片广告列表
		List<AdAppInfo> appList = StoreService.getInstance()
				.getCachedRecommendAds();
		// The value of what marks the source: 10 means the list was just fetched, and 20 means it
		// came from the cache.
		if (appList == null) {
			appList = StoreService.getInstance().fetchRecommendAds();
			msg.what = 10;
		} else {
			msg.what = 20;
		}

		msg.obj = appList;

		_f.handler.sendMessage(msg);
	}

	final AppStoreFragment _f;
}
