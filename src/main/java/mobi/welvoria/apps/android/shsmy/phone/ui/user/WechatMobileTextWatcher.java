package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps mobile in step with the input; send is enabled for 11 digits while no countdown runs.
 */
class WechatMobileTextWatcher implements TextWatcher {
	final WechatMobileAuthActivity activity;

	WechatMobileTextWatcher(WechatMobileAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.mobile = s.toString();
		boolean enable = !activity.counting && s.length() == 11;
		activity.sendCodeButton.setEnabled(enable);
		activity.sendCodeButton.setClickable(enable);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
