package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.DialogInterface;

class DownloadDismissListener2 implements DialogInterface.OnDismissListener {

    final AppointDownloadTask downloadTask;

    DownloadDismissListener2(AppointDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        downloadTask.progressDialog = null;
    }

}
