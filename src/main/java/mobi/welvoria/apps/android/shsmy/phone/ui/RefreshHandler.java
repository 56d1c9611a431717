/*
 * Handler that, for any message it receives, schedules activity.refreshTask on activity.handler
 * after refreshInterval milliseconds, ignoring what the message holds.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final MainActivity activity;

    RefreshHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.handler.postDelayed(activity.refreshTask, activity.refreshInterval);
    }
}
