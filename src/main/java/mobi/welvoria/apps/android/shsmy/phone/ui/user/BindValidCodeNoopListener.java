/*
 * Dialog button listener whose click does nothing, leaving the code-entry activity open and
 * unchanged.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class BindValidCodeNoopListener implements
		DialogInterface.OnClickListener {
	final UserBindValidCodeActivity activity;
	BindValidCodeNoopListener(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
