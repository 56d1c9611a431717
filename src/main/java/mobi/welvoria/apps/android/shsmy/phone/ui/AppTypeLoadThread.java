/*
 * Background thread that fetches the list of app types from StoreService and posts it to the
 * AppListActivity handler as message 10, keeping the fetch off the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

class AppTypeLoadThread extends Thread {
	final AppListActivity activity;
	
	AppTypeLoadThread(AppListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message lMessage = new Message();
		List<AppTypeInfo> typeInfos = StoreService.getInstance().fetchAppTypes();
		lMessage.what = 10;
		lMessage.obj = typeInfos;
		this.activity.handler.sendMessage(lMessage);
	}
}
