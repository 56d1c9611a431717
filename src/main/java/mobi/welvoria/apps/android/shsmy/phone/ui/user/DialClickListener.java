/*
 * Shows a long toast on NewUpgradeUserActivity, then opens the phone dialer through an ACTION_DIAL
 * intent.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DialClickListener implements View.OnClickListener {

    final NewUpgradeUserActivity activity;

    DialClickListener(NewUpgradeUserActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Toast toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
        toast.show();
        Intent intent = new Intent();
        // ACTION_DIAL only fills in the dialer and leaves the user to place the call, so no call
        // permission is needed.
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse(""));
        activity.startActivity(intent);
    }
}
