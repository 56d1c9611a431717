/*
 * Dialog button listener that finishes the code-entry activity, whichever button index it
 * receives.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class BindValidCodeExitListener implements
		DialogInterface.OnClickListener {
	final UserBindValidCodeActivity activity;
	BindValidCodeExitListener(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
