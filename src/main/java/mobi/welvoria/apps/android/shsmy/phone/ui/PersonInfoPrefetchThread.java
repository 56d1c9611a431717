/*
 * Calls getUserBaseInfo on a background thread and discards the returned value; nothing is stored
 * in the activity or sent to a handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class PersonInfoPrefetchThread extends Thread {
    final PersonInfoActivity activity;

    PersonInfoPrefetchThread(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AccountApi.getInstance().getUserBaseInfo();
    }
}
