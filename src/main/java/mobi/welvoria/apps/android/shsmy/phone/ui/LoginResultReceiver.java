/*
 * Broadcast receiver for login results that closes the progress dialog, moves on to the next
 * screen, shows the result message and closes the login activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class LoginResultReceiver extends BroadcastReceiver {
    final NewLoginActivity activity;

    LoginResultReceiver(NewLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Errors from dismiss, such as a dialog that was never created, are ignored.
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (intent != null) {
            // With remember-password on, the user goes to LocusSetActivity; otherwise straight to
            // MainActivity, the same choice LoginTask makes.
            if (activity.rememberPassword) {
                Intent intent2 = new Intent(activity, LocusSetActivity.class);
                activity.startActivity(intent2);
            } else {
                Intent intent3 = new Intent(activity, MainActivity.class);
                activity.startActivity(intent3);
            }

            String result = null;

            if (intent.getStringExtra("result") != null) {
                result = intent.getStringExtra("result");
            }
            // result stays null when the extra is missing, and the toast is shown anyway. A null
            // intent skips all of this and leaves the login screen open.
            SingleToastUtil.makeToast(activity, result, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
