/*
 * Fetches base user info on a background thread and stores it in the activity's dataMap. It then
 * sends empty message 0 to loadHandler, so the handler runs after dataMap is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class PersonInfoLoadThread extends Thread {
    final PersonInfoActivity activity;

    PersonInfoLoadThread(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataMap = AccountApi.getInstance().getUserBaseInfo();
        activity.loadHandler.sendEmptyMessage(0);
    }
}
