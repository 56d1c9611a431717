/*
 * Turns a long press on a notification row into the activity's delete confirmation for that
 * position, passing the activity's own messageManager as the store.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.AdapterView;

class NotificationListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final NotificationListActivity activity;

    NotificationListItemLongClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        activity.confirmDelete(position, activity.messageManager);
        // Returning true consumes the long press, so the normal item click does not also fire and
        // mark the message or navigate.
        return true;
    }
}
