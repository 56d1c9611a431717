/*
 * Copies the code field's text into activity.code after each edit, so the activity holds the
 * current input. The other two callbacks do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

class WechatCodeTextWatcher implements TextWatcher {
	final WechatMobileAuthActivity activity;

	WechatCodeTextWatcher(WechatMobileAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.code = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
