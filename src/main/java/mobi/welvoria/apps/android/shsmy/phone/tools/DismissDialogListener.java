/*
 * Dialog button listener that closes the dialog on any click, whatever button id it gets.
 */
package mobi.welvoria.apps.android.shsmy.phone.tools;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
