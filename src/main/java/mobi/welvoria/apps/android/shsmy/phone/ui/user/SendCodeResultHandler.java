/*
 * Shows the outcome of an SMS code request on its looper's thread, and ignores any message other
 * than what 0. A "success" value reading "true" in any letter case gets a success toast, while a
 * missing or other value gets a failure toast. A null map gets a server-error toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class SendCodeResultHandler extends Handler {
    final UserFillValidCodeActivity activity;

    SendCodeResultHandler(UserFillValidCodeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Map result = (Map) msg.obj;
            if (result != null) {
                if (result.get("success") != null && result.get("success").toString().equalsIgnoreCase("true")) {
                    SingleToastUtil.makeToast(this.activity, "获取验证码发送成功", Toast.LENGTH_LONG).show();
                } else {
                    SingleToastUtil.makeToast(this.activity, "获取验证码失败", Toast.LENGTH_LONG).show();
                }
            } else {
                SingleToastUtil.makeToast(this.activity, "获取验证码失败，服务器返回异常", Toast.LENGTH_LONG).show();
            }
        }
    }
}
