/*
 * Handles messages for the government fragment on the handler's looper. Message 1 clears the
 * WebView's back history and loads blankPageUrl; other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 页面处理句柄。
 */
class GovernmentWebHandler extends Handler {
	
	final GovernmentFragment fragment;
	
	
	GovernmentWebHandler(GovernmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.webView.clearHistory();
			fragment.webView.loadUrl(GovernmentFragment.blankPageUrl);
			break;
		}
	}
}
