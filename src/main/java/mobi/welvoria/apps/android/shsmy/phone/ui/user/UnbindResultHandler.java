/*
 * Reports the result of an unbind request on its looper. On success it toasts, returns RESULT_OK
 * to the caller and finishes. A failure toasts the server's "msg" text when present, and a null
 * map toasts a server error; in both cases the screen stays open.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.app.Activity;
import android.widget.Toast;

class UnbindResultHandler extends Handler {
    final UserUnBindMobileActivity activity;

    UnbindResultHandler(UserUnBindMobileActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Map result = (Map) msg.obj;

            // Any exception while reading the map or showing a toast is caught and dropped.
            try {
                if (result != null) {
                    if (result.get("success") != null && result.get("success").toString().equalsIgnoreCase("true")) {
                        SingleToastUtil.makeToast(this.activity, "解绑手机成功", Toast.LENGTH_LONG).show();
                        this.activity.setResult(Activity.RESULT_OK);
                        this.activity.finish();
                    } else {
                        // With no "msg" entry, the failure toast ends right after the colon.
                        String msgc = "";
                        if (result.get("msg") != null) {
                            msgc = result.get("msg").toString();
                        }

                        SingleToastUtil.makeToast(this.activity, "解绑手机失败:" + msgc, Toast.LENGTH_LONG).show();
                    }
                } else {
                    SingleToastUtil.makeToast(this.activity, "解绑手机失败，服务器返回异常", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
