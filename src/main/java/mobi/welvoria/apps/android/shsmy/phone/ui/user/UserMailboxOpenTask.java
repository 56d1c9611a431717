/*
 * Registers a mailbox for a user through AccountApi on a background thread, taking username then
 * mailbox, while a progress dialog shows. On success it toasts, sets RESULT_OK and finishes
 * OpenUserMailboxActivity. On any false result it shows an alert saying the address is already
 * registered, whose button only closes the alert. The response map is also stored in
 * activity.extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class UserMailboxOpenTask extends AsyncTask<String, Integer, Map<String, Object>> {

    final OpenUserMailboxActivity activity;

    UserMailboxOpenTask(OpenUserMailboxActivity activity) {
        this.activity = activity;
    }

    protected Map<String, Object> doInBackground(String... values) {
        String username = values[0];
        String mailbox = values[1];

        activity.extras = AccountApi.getInstance().registerSmmail(
                username, mailbox);
        return activity.extras;
    }

    protected void onPostExecute(Map<String, Object> result) {
        super.onPostExecute(result);

        // A failure to dismiss, such as a null dialog, is ignored so the result is still handled.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            // Nothing
        }

        if(result!=null && result.size() > 0)
        {
            // The map must hold a Boolean under "success" for this unboxing cast.
            if((boolean) result.get("success")) {
                // show toast message
                Toast.makeText(activity, "邮箱开通成功", Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // show the mailbox-already-registered hint
                final AlertDialog.Builder bogusDialog = new AlertDialog.Builder(
                        activity);
                bogusDialog.setMessage("该邮箱地址已被注册!")
                        .setPositiveButton("",
                                new MailboxExistsClickListener(this)).create()
                        .show();
            }
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clears any dialog from an earlier run, swallowing the exception when the field is null.
        // The dialog object is then reused, or created once if absent.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            // Nothing
        }
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage("正在开通邮箱, 请稍等...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }

}
