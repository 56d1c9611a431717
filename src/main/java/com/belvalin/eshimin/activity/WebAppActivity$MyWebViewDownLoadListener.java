package com.belvalin.eshimin.activity;

import android.os.Environment;
import android.webkit.DownloadListener;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil2;

class WebAppActivity$MyWebViewDownLoadListener implements DownloadListener {
    final WebAppActivity activity;

    WebAppActivity$MyWebViewDownLoadListener(WebAppActivity activitywebappactivity) {
        activity = activitywebappactivity;
    }

    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastUtil2.makeToast(activity, "\u9700\u8981SD\u5361\u3002", 1).show();
        } else {
            WebAppActivity$DownloaderTask downloadertask = new WebAppActivity$DownloaderTask(activity);
            downloadertask.execute(new String[] {
                    s
            });
        }
    }
}
