/*
 * Handles a what 0 token-response map on its Looper's thread. A map containing access_token leads
 * to activity.login with the access token and openid. A map without that key shows its errmsg, and
 * a null map shows a fixed toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class WechatTokenHandler extends Handler {

    final LoginActivity activity;

    WechatTokenHandler(LoginActivity loginactivity, Looper looper) {

        super(looper);
        this.activity = loginactivity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // Messages with any other what value are ignored.
        if (msg.what == 0) {

            Map map = (Map) msg.obj;
            if (map != null) {

                // Only the access_token key is checked. A present key with a null value, or a
                // missing openid, is still passed to login as null.
                if (map.containsKey("access_token")) {

                    String s = (String) map.get("access_token");
                    String s1 = (String) map.get("openid");
                    activity.login(s, s1);
                } else {

                    String s2 = (String) map.get("errmsg");
                    Toast toast = SingleToastUtil.makeToast(activity, (new StringBuilder()).append("").append(s2).toString(), Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {

                Toast toast1 = SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG);
                toast1.show();
            }
        }
    }
}
