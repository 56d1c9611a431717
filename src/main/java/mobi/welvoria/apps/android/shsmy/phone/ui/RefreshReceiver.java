/*
 * Broadcast receiver that asks the person center to update its message badge for every intent it
 * receives. It does not read the intent's action or extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final PersonCenterActivity activity;

    RefreshReceiver(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateMessageBadge();
    }
}
