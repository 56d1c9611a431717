/*
 * Performs the username/password login for LoginActivity. The request runs in doInBackground, and
 * handleLoginResult reads the JSON reply on the UI thread. A reply counts as a login when success
 * is true or there is no result key. The parsed UserInfo then records its version, is registered
 * for push under its username and may lose its first-time status. The user then moves to
 * LocusSetActivity or MainActivity according to rememberChecked. Blank replies, a null UserInfo
 * and error replies dismiss the dialog and show a toast instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.android.tpush.XGPushManager;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;
import mobi.welvoria.apps.android.shsmy.phone.service.LoginService;
import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;

class LoginTask extends AsyncTask {

    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Reads the username from index 0 and the password from index 1; rememberChecked is taken at
     * the moment the request runs.
     */
    protected String requestLogin(String as[]) {
        String s = as[0];
        String s1 = as[1];
        return AccountApi.getInstance().login(activity, s, s1, activity.rememberChecked);
    }

    protected void handleLoginResult(String s) {

        // null, empty or whitespace-only replies go straight to the final else branch.
        if (s != null && !s.trim().equals("")) {
            JSONObject json = JSON.parseObject(s);
            if (json != null) {
                // getBooleanValue gives false for a missing success key. {"success":true} and
                // {"success":false} both take this branch, the second because result is absent.
                // {"success":false,"result":"x"} goes to the else branch and shows x.
                if (json.getBooleanValue("success") || !json.containsKey("result")) {
                    UserInfo userinfo = AccountApi.getInstance().parseLoginResult(activity, s, activity.rememberChecked);
                    if (userinfo != null) {
                        userinfo.setLastVersionName(userinfo.getCurVersionName(activity));
                        // Push registration happens before the first-time check and before
                        // navigation, for every parsed user.
                        XGPushManager.registerPush(activity.getApplicationContext(), userinfo.getUsername());
                        if (userinfo.isFirstTimeLogged()) {

                            // This runs on the UI thread, because handleLoginResult is called from
                            // onPostExecute. A null map or a false success leaves the first-time
                            // status unchanged.
                            Map map = LoginService.getInstance().checkUsername(userinfo.getUsername());
                            if (map != null && ((Boolean) map.get("success")).booleanValue()) {
                                userinfo.updateFirstLoggedStatus(); //将用户的状态设置为：非第一次登录
                            }
                        }

                        activity.progressDialog.dismiss();
                        Intent intent;
                        // rememberChecked is read again here, so a toggle made during the request
                        // changes the target screen.
                        if (activity.rememberChecked) {
                            Intent intent1 = new Intent(activity, LocusSetActivity.class);
                            activity.startActivity(intent1);
                        } else {

                            intent = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent);
                        }
                        activity.finish();
                    } else {
                        activity.progressDialog.dismiss();
                        Toast.makeText(activity.appContext, "\u670D\u52A1\u5668\u5F00\u5C0F\u5DEE\uFF0C\u8BF7\u91CD\u8BD5\uFF01", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String s2 = json.getString("result");
                    // A null or blank result text falls back to a fixed toast.
                    if (s2 != null && !s2.trim().equals("")) {
                        activity.progressDialog.dismiss();
                        Toast.makeText(activity.appContext, s2, Toast.LENGTH_SHORT).show();
                    } else {
                        activity.progressDialog.dismiss();
                        Toast.makeText(activity.appContext, "", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return requestLogin((String[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleLoginResult((String) obj);
    }

    @Override
    protected void onPreExecute() {

        try {
            activity.progressDialog.dismiss();
        } catch (Exception exception) {
        }
        // The activity's dialog is reused when present, so LocalLoginTask and LoginFinishReceiver
        // act on the same instance.
        if (activity.progressDialog == null)
            activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setTitle("");
        activity.progressDialog.setMessage("\u6B63\u5728\u767B\u5F55, \u8BF7\u7A0D\u7B49...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }
}
