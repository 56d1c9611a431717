/*
 * WebView download listener for Sb_mycollection that starts an ApkDownloadTask for the requested
 * URL, or shows a toast when external storage is not mounted. The other arguments go unused, and
 * the task takes the file name and type from the URL.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class DownloadStartListener implements DownloadListener {

    final Sb_mycollection collection;

    DownloadStartListener(Sb_mycollection collection) {
        this.collection = collection;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength) {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            SingleToastUtil.makeToast(collection.context, "需要SD卡。",
                    Toast.LENGTH_LONG).show();
        } else {
            // A new task is created for each download because an AsyncTask instance can be
            // executed only once.
            ApkDownloadTask task = new ApkDownloadTask(collection);
            task.execute(new String[] { url });
        }

    }

}
