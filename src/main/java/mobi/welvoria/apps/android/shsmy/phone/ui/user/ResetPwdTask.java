/*
 * Sends a password reset through AccountApi on a background thread while a progress dialog blocks
 * the screen. On success it finishes ResetPwdActivity with RESULT_OK and the username; on failure
 * it toasts the server message. The response map is also kept in activity.extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class ResetPwdTask extends AsyncTask<String, Integer, Map<String, Object>> {

    final ResetPwdActivity activity;

    ResetPwdTask(ResetPwdActivity activity) {
        this.activity = activity;
    }

    protected Map<String, Object> doInBackground(String... values) {
        String newPassword = values[0];
        String username = values[1];

        activity.extras = AccountApi.getInstance().resetPassword(newPassword,
                username);
        return activity.extras;
    }

    protected void onPostExecute(Map<String, Object> result) {
        super.onPostExecute(result);

        try {
            // Any exception is ignored, so a missing dialog does not stop handling of the result.
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            // Nothing
        }

        // A null or empty map ends here with no message shown.
        if(result != null && result.size() > 0) {

            // The map must hold a Boolean under "success"; the cast unboxes it.
            boolean success = (boolean) result.get("success");
            String msg = (String) result.get("msg");

            if(success) {

                Intent intent = new Intent();
                intent.putExtra("username", activity.username);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }else {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Dismisses a dialog left from an earlier run; on the first run the field is null and the
        // exception is swallowed.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            // Nothing
        }
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage("");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }
}
