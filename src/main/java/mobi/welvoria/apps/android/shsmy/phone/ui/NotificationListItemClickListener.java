/*
 * Reacts to a tap on a notification row. It forces the list to show instead of the empty view,
 * then marks the tapped message with status "false" and saves that through the activity's
 * messageManager. Next it branches on the message's action type: type 1 opens NotificationActivity
 * with the message text, and type 2 refreshes the portal fragment. Any other type is only saved
 * and logged.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.xg.model.PushMessage;

class NotificationListItemClickListener implements AdapterView.OnItemClickListener {

    final NotificationListActivity activity;

    NotificationListItemClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.emptyView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        // The position comes straight from the adapter view, so it has to match the order of
        // activity.messages that the list was built from.
        PushMessage xgNotification = activity.messages.get(position);
        xgNotification.setStatus("false");
        // The status is saved before any navigation, so the change is stored even when the action
        // type starts nothing.
        activity.messageManager.update(xgNotification);
        AppLogger.log("xgNotification.getNotificationActionType()=" + xgNotification.getNotificationActionType());
        if (xgNotification.getNotificationActionType() == 1) {
            Intent intents = new Intent(activity, NotificationActivity.class);
            // Custom content is only logged here and is never put into the intent below.
            AppLogger.log("title=" + xgNotification.getTitle() + "content=" + xgNotification.getContent() + "time=" + xgNotification.getTime() + "customcontent=" + xgNotification.getCustomContent());
            intents.putExtra("title", xgNotification.getTitle());
            intents.putExtra("content", xgNotification.getContent());
            intents.putExtra("time", xgNotification.getTime());
            activity.startActivity(intents);
        } else if (xgNotification.getNotificationActionType() == 2) {
            // For type 2 no new screen starts; the user stays on this list while the portal
            // fragment reloads.
            activity.navigationFragment.refreshPortalFragment();
        }
    }
}
