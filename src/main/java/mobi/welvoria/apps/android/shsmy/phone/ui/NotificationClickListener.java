/*
 * Click listener that opens NotificationListActivity from the PersonMessageActivity it was built
 * with, whichever view it is attached to.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

class NotificationClickListener implements View.OnClickListener {

    final PersonMessageActivity activity;

    NotificationClickListener(PersonMessageActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View v) {
        Intent it = new Intent(this.activity, NotificationListActivity.class);
        this.activity.startActivity(it);
    }
}
