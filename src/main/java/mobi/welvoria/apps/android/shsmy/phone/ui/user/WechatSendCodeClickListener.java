/*
 * Send-code button: checks the typed phone with isValidPhone, then either shows a toast or stores
 * the number and calls sendVerifyCode.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class WechatSendCodeClickListener implements View.OnClickListener {
	final WechatMobileAuthActivity activity;

	WechatSendCodeClickListener(WechatMobileAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.mobileInput.getText().toString();
		if (!IdCardValidator.isValidPhone(phone)) {
			SingleToastUtil.makeToast(activity, "手机号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
		} else {
			// Stored first, so that WechatVerifyCodeTask later checks the code against this same
			// number.
			activity.mobile = phone;
			activity.sendVerifyCode(phone);
		}
	}
}
