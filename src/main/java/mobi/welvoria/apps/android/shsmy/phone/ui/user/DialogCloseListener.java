/*
 * Dialog button listener that finishes UserFillValidCodeActivity whichever button is pressed. It
 * ignores both the dialog and the which argument.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class DialogCloseListener implements android.content.DialogInterface.OnClickListener {
	final UserFillValidCodeActivity activity;
	DialogCloseListener(UserFillValidCodeActivity a){activity=a;}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
