/*
 * Background thread that loads the next page of apps for an AppListActivity and posts the list to
 * the activity's handler as message 30.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

class AppInfoLoadThread extends Thread {
	final AppListActivity activity;
	
	AppInfoLoadThread(AppListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message lMessage = new Message();
		// Requests page pageIndex + 1 (pageIndex 0 asks for page "1"), filtered by the selected
		// type id and sort order.
		List<AppInfo> appInfos = StoreService.getInstance().searchAppsSorted(String.valueOf(this.activity.pageIndex + 1), String.valueOf(this.activity.selectedTypeId), this.activity.sortOrder);
		lMessage.what = 30;
		lMessage.obj = appInfos;
		this.activity.handler.sendMessage(lMessage);
	}
}
