/*
 * Works like LoginResultHandler but without the exist check. A map with success true always logs
 * in through activity.loginAsync, using the map's username, the account given at construction and
 * true as the third argument. A failed map shows its msg, and a null map shows a fixed toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class SimpleLoginResultHandler extends Handler {

    final LoginActivity activity;
    final String account;

    SimpleLoginResultHandler(LoginActivity activity, Looper looper, String account) {

        super(looper);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        if (msg.what == 0) {

            Map map = (Map) msg.obj;
            if (map != null) {

                // success must be present as a Boolean, because a missing key throws on unboxing.
                // A missing username is passed on as null.
                if (((Boolean) map.get("success")).booleanValue()) {

                    activity.loginAsync((String) map.get("username"), account, true);
                } else {

                    String s1 = (String) map.get("msg");
                    Toast toast = SingleToastUtil.makeToast(activity, (new StringBuilder()).append("").append(s1).toString(), Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {

                Toast toast1 = SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG);
                toast1.show();
            }
        }
    }
}
