/*
 * Handles the confirm button of the delete dialog for one notification. It removes the stored row
 * behind the tapped list position, reloads the activity's message list from the store, and redraws
 * the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

import mobi.welvoria.apps.android.shsmy.phone.xg.db.NotificationDao;

class NotificationDeleteConfirmListener implements DialogInterface.OnClickListener {

    final NotificationListActivity activity;
    final NotificationDao store;
    final int position;

    /**
     * The position must index into activity.messages as it stands when the dialog is confirmed,
     * because onClick looks the message up only then.
     */
    NotificationDeleteConfirmListener(NotificationListActivity activity, NotificationDao store, int position) {
        this.activity = activity;
        this.store = store;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        store.deleteById(activity.messages.get(position).getCode());
        // The count is read after the delete, so the reload asks for one row fewer; for example, 5
        // stored messages give a count of 4 here.
        int num = store.getCount();
        activity.messages = store.getScrollData2(1, num, null);
        // initList is called only after messages is replaced, so the list is rebuilt from fresh
        // data rather than from the list that still holds the deleted entry.
        activity.initList();
    }
}
