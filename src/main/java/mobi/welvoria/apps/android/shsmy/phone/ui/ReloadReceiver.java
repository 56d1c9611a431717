/*
 * Broadcast receiver that ignores the intent's contents and has PersonMessageActivity refresh its
 * new-message dot on each broadcast it receives.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final PersonMessageActivity activity;

    ReloadReceiver(PersonMessageActivity targetActivity) {
        activity = targetActivity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.refreshNewMsgDot();
    }
}
