/*
 * Clears the task's progressDialog reference whenever that dialog is dismissed, so
 * showProgressDialog can build a new one.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnDismissListener {
	
	final DownloadTask task;
	
	
	DownloadDismissListener(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		task.progressDialog = null;
	}
}
