/*
 * Reports a send-code result on the given looper. What 0 carries the result map. Null gives a
 * server-error toast, a "success" of true gives a sent toast, and anything else gives a failure
 * toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class WechatSendCodeHandler extends Handler {
	final WechatMobileAuthActivity activity;

	WechatSendCodeHandler(WechatMobileAuthActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			Map result = (Map) msg.obj;
			if (result == null) {
				SingleToastUtil.makeToast(activity, "获取验证码失败，服务器返回异常", Toast.LENGTH_LONG).show();
			} else if (result.get("success") != null && result.get("success").toString().equalsIgnoreCase("true")) {
				SingleToastUtil.makeToast(activity, "获取验证码成功", Toast.LENGTH_LONG).show();
			} else {
				SingleToastUtil.makeToast(activity, "获取验证码失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
