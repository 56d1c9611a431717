/*
 * Clears the download task's progressDialog reference when the dialog is dismissed, so the task no
 * longer points at a closed dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.DialogInterface;

class AppointDownloadDismissListener implements DialogInterface.OnDismissListener {

    final AppointDownloadTask downloadTask;

    AppointDownloadDismissListener(AppointDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        downloadTask.progressDialog = null;
    }

}
