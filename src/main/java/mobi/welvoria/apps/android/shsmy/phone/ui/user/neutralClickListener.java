/*
 * Dialog button handler that finishes the find-password screen. It is the counterpart to
 * negativeClickListener, which keeps it open.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class neutralClickListener implements DialogInterface.OnClickListener {

	final FindPwdByMobileActivity activity;

	neutralClickListener(FindPwdByMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
