package com.belvalin.eshimin.activity;

import android.content.DialogInterface;

class WebAppActivity$DownloaderTask$1 implements android.content.DialogInterface.OnDismissListener {
    final WebAppActivity$DownloaderTask task;

    WebAppActivity$DownloaderTask$1(WebAppActivity$DownloaderTask downloadertask) {
        task = downloadertask;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        task.mDialog = null;
    }
}
