/*
 * Background thread that fetches one page of apps for the given page index, page size and keyword,
 * and delivers the list to the AppListActivity handler as message 20 so the results reach the UI
 * thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

class AppPageLoadThread extends Thread {
	final AppListActivity activity;
	final int pageIndex;
	final int pageSize;
	final String keyword;
	
	AppPageLoadThread(AppListActivity activity, int pageIndex, int pageSize, String keyword) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.keyword = keyword;
	}
	
	@Override
	public void run() {
		Message lMessage = new Message();
		// Unlike AppInfoLoadThread, the index is sent exactly as given, without adding one.
		List<AppInfo> appInfos = StoreService.getInstance().searchAppsSorted(String.valueOf(this.pageIndex), String.valueOf(this.pageSize), this.keyword);
		lMessage.what = 20;
		lMessage.obj = appInfos;
		this.activity.handler.sendMessage(lMessage);
	}
}
