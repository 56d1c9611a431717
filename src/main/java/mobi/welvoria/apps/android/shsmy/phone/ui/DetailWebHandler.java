/*
 * Lets other threads switch the detail web view to its error page. A what-1 message clears the
 * history and loads errorPageUrl, and every other code is ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

class DetailWebHandler extends Handler {
	final CarBillingDetailActivity activity;

	DetailWebHandler(CarBillingDetailActivity carbillingdetailactivity) {
		activity = carbillingdetailactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.webView.clearHistory();
			activity.webView.loadUrl(CarBillingDetailActivity.errorPageUrl);
			break;
		default:
			break;
		}
	}
}
