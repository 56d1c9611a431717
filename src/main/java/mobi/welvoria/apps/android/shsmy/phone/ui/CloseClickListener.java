/*
 * Click handler that closes the NotificationActivity it was built with by calling finish.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NotificationActivity activity;

    CloseClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
