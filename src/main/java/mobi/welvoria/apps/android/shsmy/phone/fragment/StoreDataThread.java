/*
 * Fetches the contest data map on its own thread and posts it to the fragment's handler as a
 * message tagged 1, leaving all handling of the map to the handler's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

class StoreDataThread extends Thread {
    private final AppStoreFragment f;

    StoreDataThread(AppStoreFragment f) {
        this.f = f;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Map<String, Object> list = StoreService.getInstance().fetchContest();
        msg.what = 1;
        msg.obj = list;
        this.f.handler.sendMessage(msg);
    }
}
