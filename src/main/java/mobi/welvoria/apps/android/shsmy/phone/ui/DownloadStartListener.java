/*
 * Handles file links in the detail web view. If external storage is not mounted it shows a toast;
 * otherwise it starts a FileDownloadTask for the URL. Only the URL is used, and the user agent,
 * content disposition, MIME type and length are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Environment;
import android.webkit.DownloadListener;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class DownloadStartListener implements DownloadListener {
	final CarBillingDetailActivity activity;

	DownloadStartListener(CarBillingDetailActivity carbillingdetailactivity) {
		activity = carbillingdetailactivity;
	}

	public void onDownloadStart(String s, String s1, String s2, String s3,
			long l) {
		if (!Environment.getExternalStorageState().equals("mounted"))
			SingleToastUtil
					.makeToast(
							activity,
							"\u9700\u8981SD\u5361\u3002",
							Toast.LENGTH_LONG).show();
		else
			(new FileDownloadTask(activity)).execute(new String[] { s });
	}
}
