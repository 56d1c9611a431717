package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.push.Utils;
import mobi.welvoria.apps.android.shsmy.phone.service.LoginService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Runs a login for NewLoginActivity as an AsyncTask. onPreExecute shows the shared progress
 * dialog, doInBackground hands off to login on a worker thread, and onPostExecute passes its
 * Boolean to onLoginResult on the UI thread. login stores the returned user on activity.userInfo,
 * which the activity relies on afterward. On success the task picks the next screen, restarts push
 * delivery with a custom notification layout and closes the login activity.
 */
class LoginTask extends AsyncTask<String, Void, Boolean> {
    final NewLoginActivity activity;

    LoginTask(final NewLoginActivity activity) {
        this.activity = activity;
    }


    /**
     * <p>Process login in background.</p>
     */
    protected Boolean login(String... loginInfo) {
        // Starts as true, so the login counts as a success unless the service returns no user or
        // the first-login check reports failure.
        boolean result = true;
        // loginInfo must hold the username at index 0 and the password at index 1, as
        // LoginClickListener builds it.
        String username = loginInfo[0];
        String password = loginInfo[1];

        activity.userInfo = LoginService.getInstance().login(username, password, activity.rememberPassword);

        if (activity.userInfo != null) {
            activity.userInfo.setLastVersionName(activity.userInfo.getCurVersionName(activity));

            // A first-time login also needs checkUsername: its "success" value decides the result,
            // and a null map leaves the result true.
            if (activity.userInfo.isFirstTimeLogged()) {
                Map<String, Object> map = LoginService.getInstance().checkUsername(username);
                if (map != null) {
                    result = (Boolean) map.get("success");
                    // The first-login status is updated only when that check succeeded.
                    if (result) activity.userInfo.updateFirstLoggedStatus();
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * <p>Process the result of login.</p>
     */
    protected void onLoginResult(Boolean result) {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }

        // Failure covers both a wrong account and a network problem, so the toast names both.
        if (!result) {
            SingleToastUtil.makeToast(activity, "登录失败，请确认网络连接正常，用户名或密码正确！", Toast.LENGTH_LONG).show();
        } else {
            if (activity.rememberPassword) {
                Intent intent = new Intent(activity, LocusSetActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }


            // 用于推送
            try {
                // Push: 停止Push服务
                PushManager.stopWork(activity.getApplicationContext());
            } catch (Exception e) {

            }

            // Push work is stopped just above, with any error ignored, and then started again here
            // with the api_key meta-data value.
            PushManager.startWork(activity.getApplicationContext(), 0, Utils.getMetaValue(activity, "api_key"));

            // Resource ids are looked up by name at runtime; getIdentifier returns 0 for a name
            // that is not in the package.
            Resources resource = activity.getResources();
            String pkgName = activity.getPackageName();

            // Push: 设置自定义的通知样式
            CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                    activity.getApplicationContext(),
                    resource.getIdentifier(
                            "notification_custom_builder", "layout", pkgName),
                    resource.getIdentifier("notification_icon", "id", pkgName),
                    resource.getIdentifier("notification_title", "id", pkgName),
                    resource.getIdentifier("notification_text", "id", pkgName));
            cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
            // Notifications from this builder play the default sound, vibrate, and cancel
            // themselves when tapped.
            cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            cBuilder.setStatusbarIcon(activity.getApplicationInfo().icon);
            cBuilder.setLayoutDrawable(resource.getIdentifier(
                    "ic_launcher", "drawable", pkgName));
            // Registered as notification builder id 1.
            PushManager.setNotificationBuilder(activity.getApplicationContext(), 1, cBuilder);


            // The login screen closes only on success, so after a failure the user stays on it to
            // try again.
            activity.finish();
        }
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return login(strings);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onLoginResult(aBoolean);
    }

    @Override
    protected void onPreExecute() {

        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }

        // The dismiss above ignores a missing dialog; the dialog is created once and reused on
        // later attempts.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        // Indeterminate, and an outside touch cannot close it while the login runs.
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setTitle("登录");
        activity.progressDialog.setMessage("正在登录, 请稍等...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }
}
