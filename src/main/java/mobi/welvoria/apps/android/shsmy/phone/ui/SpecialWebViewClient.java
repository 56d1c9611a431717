package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page that fails to load makes SpecialHandler show the error page.
 */
class SpecialWebViewClient extends WebViewClient {
	final SpecialAppActivity activity;

	SpecialWebViewClient(SpecialAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.handler.sendEmptyMessage(1);
	}
}
