/*
 * Clears the task's dialog reference when the dialog is dismissed, so showProgress can build a new
 * one and hideProgress skips a second dismiss.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class DownloadDialogDismissListener implements DialogInterface.OnDismissListener {
	final FileDownloadTask owner;

	DownloadDialogDismissListener(FileDownloadTask filedownloadtask) {
		owner = filedownloadtask;
	}

	public void onDismiss(DialogInterface dialoginterface) {
		owner.progressDialog = null;
	}
}
