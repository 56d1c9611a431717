package mobi.welvoria.apps.android.shsmy.phone.views;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.welvoria.apps.android.shsmy.phone.utils.UrlUtils;

class ErrorPageWebViewClient extends WebViewClient {
	final AppWebView appWebView;

	ErrorPageWebViewClient(AppWebView appWebView) {
		this.appWebView = appWebView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Phone, mail, SMS and apk links go to the system.
		if (view.getContext() instanceof Activity && UrlUtils.handleUrl((Activity) view.getContext(), url)) {
			return true;
		}
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Message 1 makes WebViewHandler load the error page.
		appWebView.handler.sendEmptyMessage(1);
	}
}
