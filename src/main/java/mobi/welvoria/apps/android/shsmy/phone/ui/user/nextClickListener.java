/*
 * Next button: passes codeInput's text, read at click time, to sendVerifyCode with no check made
 * here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class nextClickListener implements View.OnClickListener {

	final FindPwdByMobileActivity activity;

	nextClickListener(FindPwdByMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendVerifyCode(activity.codeInput.getText().toString());
	}
}
