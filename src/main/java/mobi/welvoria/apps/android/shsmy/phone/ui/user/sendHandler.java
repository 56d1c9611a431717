/*
 * Handles a code-check result on the given looper, where what 0 carries the response map. A null
 * map shows a server-error toast. A "match" not equal to true ignoring case shows a
 * wrong-or-expired toast and leaves the screen open.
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
 * 验证码匹配后：实名账号先验证身份证（请求 100），其他账号直接重设密码（请求 200）。
 */
class sendHandler extends Handler {

	final FindPwdByMobileActivity activity;

	sendHandler(FindPwdByMobileActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			Map<String, Object> map = (Map<String, Object>) msg.obj;
			if (map == null) {
				SingleToastUtil.makeToast(activity, "验证验证码失败，服务器返回异常", Toast.LENGTH_LONG).show();
			} else if (map.get("match") != null && map.get("match").toString().equalsIgnoreCase("true")) {
				// Both branches pass username, not the phone. The chosen request code, 100 or 200,
				// comes back to the activity's onActivityResult.
				if (activity.isReal) {
					Intent intent = new Intent(activity, FindPwdIdCardInfoActivity.class);
					intent.putExtra("username", activity.username);
					activity.startActivityForResult(intent, 100);
				} else {
					Intent intent = new Intent(activity, ResetPwdActivity.class);
					intent.putExtra("username", activity.username);
					activity.startActivityForResult(intent, 200);
				}
			} else {
				SingleToastUtil.makeToast(activity, "验证码错误或过期", Toast.LENGTH_LONG).show();
			}
		}
	}
}
