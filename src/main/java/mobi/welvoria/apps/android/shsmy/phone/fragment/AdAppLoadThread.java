/*
 * Waits delayTime, fetches the recommended ad apps from StoreService off the UI thread, and posts
 * the list to the fragment's handler as message 30.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AdAppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

/**
 * 获取应用商店数据
 */
class AdAppLoadThread extends Thread
{
	final AppStoreFragment fragment;
	final long delayTime;

	AdAppLoadThread(AppStoreFragment storeFragment, long delayTime) {
		super();
		this.fragment = storeFragment;
		this.delayTime = delayTime;
	}

	public void run()
	{
		// A zero or negative delay skips the sleep; an interrupt only ends the wait early, and the
		// fetch still runs.
		if (this.delayTime > 0L) {
			try {
				Thread.sleep(delayTime);
			} catch (InterruptedException localInterruptedException) {
				;
			}
		}
		List<AdAppInfo> localList1 = StoreService.getInstance().fetchRecommendAds();

		Message localMessage1 = new Message();

		localMessage1.what = 30;
		localMessage1.obj = localList1;

		this.fragment.handler.sendMessage(localMessage1);
	}
}
