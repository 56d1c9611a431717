/*
 * Resets the task's progressDialog to null whenever the dialog closes, including a user cancel, so
 * ApkDownloadTask can show a fresh dialog later.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnDismissListener {
    final ApkDownloadTask task;

    DownloadDismissListener(ApkDownloadTask task) {
        this.task = task;
    }

    public void onDismiss(DialogInterface dialog) {
        this.task.progressDialog = null;
    }
}
