/*
 * Dialog button listener whose onClick body is empty, so pressing its button leaves
 * UserFillValidCodeActivity untouched.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final UserFillValidCodeActivity activity;
	DialogDismissListener(UserFillValidCodeActivity a){activity=a;}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
