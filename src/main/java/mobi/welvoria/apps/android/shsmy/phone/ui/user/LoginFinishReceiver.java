/*
 * Completes a login that finishes through a broadcast. It dismisses LoginActivity's shared
 * progress dialog, opens LocusSetActivity or MainActivity depending on rememberChecked, shows the
 * intent's result extra as a toast and closes the activity. The dialog and the remember flag are
 * shared with LoginTask and LocalLoginTask.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class LoginFinishReceiver extends BroadcastReceiver {

    final LoginActivity activity;

    LoginFinishReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Exceptions from dismiss, such as a null dialog, are ignored so navigation still happens.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception exception) {
        }
        String s = null;
        Intent intent1 = null;
        // A null intent only dismisses the dialog, and the activity stays open.
        if (intent != null) {
            if (activity.rememberChecked) {
                intent1 = new Intent(activity, LocusSetActivity.class);
                activity.startActivity(intent1);
            } else {
                intent1 = new Intent(activity, MainActivity.class);
                activity.startActivity(intent1);
            }
            // s stays null when the extra is absent and is still passed to makeToast.
            if (intent.getStringExtra("result") != null)
                s = intent.getStringExtra("result");
            Toast toast = SingleToastUtil.makeToast(activity, s, Toast.LENGTH_LONG);
            toast.show();
            activity.finish();
        }
    }
}
