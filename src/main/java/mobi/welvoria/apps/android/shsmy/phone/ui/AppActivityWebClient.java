package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page that fails to load is replaced by the error page.
 */
class AppActivityWebClient extends WebViewClient {

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.clearHistory();
		view.loadUrl(AppActivity.errorPageUrl);
	}
}
