package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationReceiver extends BroadcastReceiver {

    final NotificationListActivity activity;

    NotificationReceiver(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast recreates the activity, which rebuilds the whole list.
        activity.recreate();
    }
}
