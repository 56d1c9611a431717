/*
 * Handles Alipay authorization results on the thread that created it, since no looper is passed. A
 * what 1 message carries the SDK result string. When both status checks pass, it shows a progress
 * dialog that blocks the screen and passes the auth code to startAuthRequest, together with the
 * stored username and the activity's real name and ID card. A what 2 message is only logged. The
 * progress dialog lives in the activity field, so the reply handler can later dismiss the same
 * instance.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.auth.d;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class AlipayAuthHandler extends Handler {
    /**
     * Owning activity; this handler reads its realName and idCard fields and creates or reuses its
     * progressDialog.
     */
    final NewUserAuthMethodActivity activity;

    AlipayAuthHandler(NewUserAuthMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the String posted with what 1; any other type throws
                // ClassCastException here.
                d authResult = new d((String) msg.obj);
                String resultStatus = authResult.a();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                String resultCode = authResult.c();
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

                    // An existing dialog is reused, so only one instance is shown and later
                    // dismissed by the reply handler.
                    if (activity.progressDialog == null) {
                        activity.progressDialog = new ProgressDialog(activity);
                    }
                    // Touching outside cannot close the dialog, so it stays up while the server
                    // request runs.
                    activity.progressDialog.setCanceledOnTouchOutside(false);
                    activity.progressDialog.setTitle("");
                    activity.progressDialog.setMessage("授权认证中, 请稍等...");
                    activity.progressDialog.setIndeterminate(true);
                    activity.progressDialog.show();

                    String authCode = authResult.d();

                    // 向服务端发送授权请求
                    String username = UserSessionManager.getInstance().loadUserInfo().getUsername();
                    String pRealname = activity.realName;
                    String pIdcard = activity.idCard;
                    // The dialog stays visible after this call returns; it is dismissed by
                    // whichever handler receives the server reply.
                    activity.startAuthRequest(username, pRealname, pIdcard, authCode);
                } else {
                    // 其他状态值则为授权失败
                    Toast.makeText(activity, "" + authResult, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // This branch only writes a log entry and changes nothing on screen.
            case 2: {
                String resultInfo = (String) msg.obj;
                AppLogger.log(activity, "" + resultInfo);
                break;
            }
            default:
                break;
        }
    }
}
