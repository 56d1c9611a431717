/*
 * Thread that calls AccountApi.reportVisit with "1" and the activity's username; it must be
 * started with start to keep the call off the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class StatusReportThread extends Thread {
    final MainActivity activity;

    StatusReportThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        AccountApi.getInstance().reportVisit("1", activity.username);
    }
}
