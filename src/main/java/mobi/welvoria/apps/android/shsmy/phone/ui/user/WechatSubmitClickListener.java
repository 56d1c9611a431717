/*
 * Submit button: requires a non-empty activity.mobile and a non-empty code from codeInput,
 * toasting the first one that is missing, then hands the code to verifyCode.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class WechatSubmitClickListener implements View.OnClickListener {
	final WechatMobileAuthActivity activity;

	WechatSubmitClickListener(WechatMobileAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeInput.getText().toString();
		// The field is checked, not the input box, so it holds whatever the mobile watcher or send
		// listener last stored.
		if (activity.mobile == null || activity.mobile.length() == 0) {
			SingleToastUtil.makeToast(activity, "请输入手机号码", Toast.LENGTH_LONG).show();
		} else if (code.length() == 0) {
			SingleToastUtil.makeToast(activity, "请输入验证码", Toast.LENGTH_LONG).show();
		} else {
			activity.verifyCode(code);
		}
	}
}
