/*
 * Handles a verify result on the given looper, where what 0 carries the map from validateSmsCode.
 * A null map shows a server-error toast. A "match" not equal to true ignoring case shows a
 * wrong-or-expired toast and keeps the screen open for another try.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * A matching code returns result 300 with the verified "mobile" to LoginActivity.
 */
class WechatVerifyCodeHandler extends Handler {
	final WechatMobileAuthActivity activity;

	WechatVerifyCodeHandler(WechatMobileAuthActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			Map result = (Map) msg.obj;
			if (result == null) {
				SingleToastUtil.makeToast(activity, "验证验证码失败，服务器返回异常", Toast.LENGTH_LONG).show();
			} else if (result.get("match") != null && result.get("match").toString().equalsIgnoreCase("true")) {
				Intent intent = new Intent();
				// activity.mobile is read now, at handling time, so an edit to the phone field
				// after submitting changes the number returned.
				intent.putExtra("mobile", activity.mobile);
				activity.setResult(300, intent);
				activity.finish();
			} else {
				SingleToastUtil.makeToast(activity, "验证码错误或过期", Toast.LENGTH_LONG).show();
			}
		}
	}
}
