/*
 * Fetches the page after the activity's current pageIndex off the UI thread and posts it with code
 * 30, which AppQueryHandler appends to the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

class AppQueryNextPageThread extends Thread {
    final AppQueryListActivity activity;
    final String keyword;
    
    AppQueryNextPageThread(AppQueryListActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // pageIndex is read when the thread runs, not when it is created. AppQueryHandler
        // increments it only after results arrive, so pageIndex 3 requests page "4".
        List<AppInfo> items = StoreService.getInstance().searchApps(String.valueOf(activity.pageIndex + 1), keyword);
        msg.what = 30;
        msg.obj = items;
        activity.uiHandler.sendMessage(msg);
    }
}
