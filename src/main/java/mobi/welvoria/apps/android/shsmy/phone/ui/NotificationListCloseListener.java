/*
 * Ends NotificationListActivity when the attached close view is clicked, by calling finish on the
 * stored activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class NotificationListCloseListener implements View.OnClickListener {

    final NotificationListActivity activity;

    NotificationListCloseListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
