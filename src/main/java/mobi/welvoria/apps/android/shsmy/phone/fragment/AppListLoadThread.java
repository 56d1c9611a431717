/*
 * Waits delayTime, fetches the top-10 app list from StoreService off the UI thread, and posts it
 * to the fragment's handler as message 60.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

/**
 * 获取应用列表数据线程。
 */
class AppListLoadThread extends Thread
{
	final AppStoreFragment fragment;
	
	final long delayTime;

	AppListLoadThread(AppStoreFragment storeFragment,long delayTime) {
		super();
		this.fragment = storeFragment;
		this.delayTime = delayTime;
	}

	public void run()
	{
		if (this.delayTime > 0L)
			try {
				Thread.sleep(this.delayTime);
			} catch (InterruptedException localInterruptedException) {
				;
			}
		List<AppInfo> localList2 = StoreService.getInstance().fetchTop10Apps();
		Message localMessage2 = new Message();

		// Code 60 makes AppStoreHandler clear topReloading and, when the list is not null, replace
		// topAppList and redraw it.
		localMessage2.what = 60;
		localMessage2.obj = localList2;

		this.fragment.handler.sendMessage(localMessage2);
	}
	
}
