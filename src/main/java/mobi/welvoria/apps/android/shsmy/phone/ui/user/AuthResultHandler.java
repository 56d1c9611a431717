/*
 * Handles the account service reply on the given looper. On success it shows the server message,
 * returns RESULT_OK and finishes the activity. On failure it shows the message in a dialog: the
 * positive button finishes the activity and the negative button dismisses the dialog. A null reply
 * shows a toast. After every message the shared progress dialog is dismissed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class AuthResultHandler extends Handler {
    final NewUserAuthMethodActivity activity;

    AuthResultHandler(NewUserAuthMethodActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: {
                Map result = (Map) msg.obj;
                if (result != null) {
                    // Unboxing throws if the success key is missing or does not hold a Boolean.
                    boolean status = (boolean) result.get("success");
                    if (status == true) {
                        String text = (String) result.get("message");
                        SingleToastUtil.makeToast(activity, "" + text, Toast.LENGTH_LONG).show();

                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        String text = (String) result.get("message");
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(text);
                        builder.setTitle("");
                        builder.setPositiveButton("", new ConfirmExitListener(this));
                        builder.setNegativeButton("", new AuthResultDismissDialogListener(this));
                        builder.create().show();
                    }
                } else {
                    SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG).show();
                }
            }
        }

        // Runs for every message code, not only what 0, and expects progressDialog to have been
        // created already; a null field throws here.
        activity.progressDialog.dismiss();
    }
}
