/*
 * Loads the user's base info on a background thread into the activity's paramMap. It then sends
 * empty message 0 to the activity's handler, so the handler runs after paramMap is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class PersonDataLoadThread extends Thread {
    final PersonCenterActivity activity;

    PersonDataLoadThread(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.paramMap = AccountApi.getInstance().getUserBaseInfo();
        activity.handler.sendEmptyMessage(0);
    }
}
