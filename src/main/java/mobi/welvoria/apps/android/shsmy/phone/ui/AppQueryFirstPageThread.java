/*
 * Fetches one page of search results off the UI thread and posts the list to the activity's
 * handler with code 20. AppQueryHandler treats code 20 as a first-page result, and a null result
 * is passed along unchanged as obj.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

class AppQueryFirstPageThread extends Thread {
    final AppQueryListActivity activity;
    final int page;
    final String keyword;
    
    AppQueryFirstPageThread(AppQueryListActivity activity, int page, String keyword) {
        this.activity = activity;
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // The page number is sent as a string. This call blocks this worker thread, not the UI.
        List<AppInfo> items = StoreService.getInstance().searchApps(String.valueOf(page), keyword);
        msg.what = 20;
        msg.obj = items;
        activity.uiHandler.sendMessage(msg);
    }
}
