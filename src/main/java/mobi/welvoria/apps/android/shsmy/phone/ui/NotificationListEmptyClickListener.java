/*
 * Dialog button handler for the notification list that does nothing on click. Android dismisses an
 * AlertDialog by itself when one of its buttons is pressed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class NotificationListEmptyClickListener implements DialogInterface.OnClickListener {

    final NotificationListActivity activity;

    NotificationListEmptyClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
