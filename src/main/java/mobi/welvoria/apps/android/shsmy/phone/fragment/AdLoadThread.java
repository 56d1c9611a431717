/*
 * Fetches recommended apps off the UI thread, after an optional delay, and posts the list to the
 * fragment's handler in a message tagged 90, so the list is handled on the handler's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AdAppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

/**
 * 获取推荐应用
 */
class AdLoadThread extends Thread {
    private final AppStoreFragment f;
    private final long delay;

    AdLoadThread(AppStoreFragment f, long delay) {
        this.f = f;
        this.delay = delay;
    }

    @Override
    public void run() {
        // A delay of zero or less skips the wait; an interrupt during the sleep only ends the wait
        // early and the fetch still runs.
        if (delay > 0)
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
            }


        List<AdAppInfo> list = StoreService.getInstance().fetchMonthApps();
        Message msg = new Message();
        msg.what = 90;
        msg.obj = list;
        this.f.handler.sendMessage(msg);
    }
}
