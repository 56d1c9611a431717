/*
 * Handler on the given looper that turns a verification-code request result into a toast on
 * FindPwdByMobileActivity. The result arrives as message 0 with a map in obj. Other message codes
 * go only to the base handler and have no effect here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class MobileVerifyHandler extends Handler {

	final FindPwdByMobileActivity activity;

	MobileVerifyHandler(FindPwdByMobileActivity findPwdByMobileActivity, Looper looper) {
		super(looper);
		this.activity = findPwdByMobileActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			Map<String, Object> map = (Map<String, Object>) msg.obj;
			// A null map means there was no usable server reply, and it gets its own failure
			// toast. A map whose success entry is missing, or is not the text true in any letter
			// case, gets the plain failure toast.
			if (map != null) {
				if (map.get("success") != null
						&& map.get("success").toString().equalsIgnoreCase("true")) {
					SingleToastUtil.makeToast(activity, "获取验证码成功", Toast.LENGTH_LONG).show();
				} else {
					SingleToastUtil.makeToast(activity, "获取验证码失败", Toast.LENGTH_LONG).show();
				}
			} else {
				SingleToastUtil.makeToast(activity, "获取验证码失败，服务器返回异常", Toast.LENGTH_LONG).show();
			}
		}
	}

}
