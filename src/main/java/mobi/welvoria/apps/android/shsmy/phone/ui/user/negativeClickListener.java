/*
 * Dialog button handler for the find-password screen with an empty body: choosing it leaves the
 * activity running.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class negativeClickListener implements DialogInterface.OnClickListener {

	final FindPwdByMobileActivity activity;

	negativeClickListener(FindPwdByMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 继续等待
	}
}
