/*
 * Receives WebView download requests and starts a new DownloadTask for the URL when external
 * storage is mounted. Otherwise it shows a long toast asking for an SD card, but only if the
 * fragment's activity is not null. User agent, MIME type and length are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * 监听网页中的下载动作。
 * 监听到下载动作后，先下载文件，再打开。
 */
class DownloadStartListener implements DownloadListener {
	
	final GovernmentFragment fragment;
	
	
	DownloadStartListener(GovernmentFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// 判断SD卡是否可用。
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			new DownloadTask(fragment).execute(url);
		}
		else {
			if (fragment.activity != null) SingleToastUtil.makeToast(fragment.activity, "需要SD卡。", Toast.LENGTH_LONG)
				.show();
		}
	}
}
