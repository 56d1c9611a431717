/*
 * Handles a download that the web view starts. When external storage is not mounted it shows a
 * toast and stops; otherwise a new ApkDownloadTask fetches the url.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * 下载
 */
class ApkDownloadStartListener implements DownloadListener {

	final Activity activity ;

	ApkDownloadStartListener(Activity activity) {
		this.activity = activity ;
	}
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		
		if (!Environment.getExternalStorageState().equals(
			Environment.MEDIA_MOUNTED)) {
			//外部存储不存在
			SingleToastUtil.makeToast(activity, "需要SD卡。", Toast.LENGTH_LONG).show() ;
			return ;
		}
		
		// A new task is made for each download, because an AsyncTask can be executed only once.
		ApkDownloadTask downloadTask = new ApkDownloadTask(activity) ;
		downloadTask.execute(url) ; //开始下载
	}
}
