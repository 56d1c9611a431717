/*
 * Fetches verify info for a key on a background thread and stores it in the activity's cacheMap.
 * It then sends an empty message with the caller's chosen code to refreshHandler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class KeyedDataLoadThread extends Thread {
    final PersonInfoActivity activity;
    final String key;
    final int what;

    KeyedDataLoadThread(PersonInfoActivity activity, String key, int what) {
        this.activity = activity;
        this.key = key;
        this.what = what;
    }

    @Override
    public void run() {
        activity.cacheMap = AccountApi.getInstance().getVerifyInfo(key);
        Message message1 = new Message();
        message1.what = what;
        // cacheMap is assigned before the message is sent, so the handler reads the freshly
        // fetched map.
        activity.refreshHandler.sendEmptyMessage(what);
    }
}
