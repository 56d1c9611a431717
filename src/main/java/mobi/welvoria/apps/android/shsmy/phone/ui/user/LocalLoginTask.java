/*
 * Runs a platform-account login off the UI thread and then moves the user on from LoginActivity.
 * onPreExecute shows the activity's shared progressDialog, doInBackground calls requestLogin with
 * the two strings given to execute, and onPostExecute hands the Boolean result to
 * handleLoginResult. requestLogin stores the logged-in user in activity.pendingUser and may clear
 * that user's first-time status. rememberChecked is read twice: as an argument to loginByPlatform,
 * and again to choose between LocusSetActivity and MainActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;
import mobi.welvoria.apps.android.shsmy.phone.service.LoginService;
import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class LocalLoginTask extends AsyncTask {

    final LoginActivity activity;

    LocalLoginTask(LoginActivity activity) {

        super();
        this.activity = activity;
    }

    /**
     * Needs at least two strings, and the first is also sent to checkUsername. Returns false only
     * when loginByPlatform gives no user or a first-time check reports failure. For example, a
     * first-time user with map {success:false} gives false, while a null map falls through to
     * true.
     */
    protected Boolean requestLogin(String as[]) {

        String s = as[0];
        String s1 = as[1];
        activity.pendingUser = AccountApi.getInstance().loginByPlatform(s, s1, activity.rememberChecked);

        if (activity.pendingUser == null)
            return Boolean.valueOf(false);

        activity.pendingUser.setLastVersionName(activity.pendingUser.getCurVersionName(activity));

        // Users who are not first-time skip the check and return true at once.
        if (activity.pendingUser.isFirstTimeLogged()) {

            Map map1 = LoginService.getInstance().checkUsername(s);
            if (map1 != null) {
                boolean success = ((Boolean) map1.get("success")).booleanValue();
                if (success)
                    activity.pendingUser.updateFirstLoggedStatus();
                return Boolean.valueOf(success);
            }
        }
        return Boolean.valueOf(true);
    }

    protected void handleLoginResult(Boolean aboolean) {

        // Any exception from dismiss, including one from a null dialog, is swallowed so the result
        // is still handled.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception exception1) {
        }
        if (!aboolean.booleanValue()) {

            Toast toast = SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG);
            toast.show();
        } else {

            Intent intent;
            if (activity.rememberChecked) {

                Intent intent1 = new Intent(activity, LocusSetActivity.class);
                activity.startActivity(intent1);
            } else {

                intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
            // LoginActivity is finished only on success, after the next screen has been started.
            activity.finish();
        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        // The cast succeeds only when execute received a String[] itself; separate string
        // arguments would arrive as an Object[] and throw ClassCastException.
        return requestLogin((String[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleLoginResult((Boolean) obj);
    }

    @Override
    protected void onPreExecute() {

        try {
            activity.progressDialog.dismiss();
        } catch (Exception exception) {
        }
        // The dialog is created once and then reused. It lives on the activity, so LoginTask and
        // LoginFinishReceiver dismiss this same instance.
        if (activity.progressDialog == null)
            activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setTitle("");
        activity.progressDialog.setMessage("\u6B63\u5728\u767B\u5F55, \u8BF7\u7A0D\u7B49...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }
}
