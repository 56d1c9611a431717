/*
 * Handles messages for the detail screen. On message 1 it clears the web view's history and loads
 * the activity's error page URL; other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.Handler;
import android.os.Message;

class DetailMessageHandler extends Handler {
	final CSProviderDetailActivity activity;

	DetailMessageHandler(CSProviderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.webView.clearHistory();
			activity.webView.loadUrl(CSProviderDetailActivity.errorPageUrl);
			return;
		}
	}
}
