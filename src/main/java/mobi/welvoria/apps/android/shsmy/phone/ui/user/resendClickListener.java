/*
 * Resend button: asks for a new code for activity.mobile, the number already held, instead of
 * reading an input field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class resendClickListener implements View.OnClickListener {

	final FindPwdByMobileActivity activity;

	resendClickListener(FindPwdByMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestVerifyCode(activity.mobile);
	}
}
