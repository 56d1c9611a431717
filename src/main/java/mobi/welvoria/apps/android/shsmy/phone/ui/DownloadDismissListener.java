/*
 * Clears the download task's dialog reference when the dialog is dismissed, so the task never
 * dismisses a stale dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnDismissListener{
	
	final ApkDownloadTask task ;
	
	DownloadDismissListener(ApkDownloadTask task) {
		this.task = task ;
	}
	
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		task.progressDialog = null ;
	}
	
}
