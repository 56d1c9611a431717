package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 政务网页在本页面内打开链接，载入出错时显示空白页。
 */
class GovernmentWebViewClient extends WebViewClient {

	final GovernmentFragment fragment;

	GovernmentWebViewClient(GovernmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		fragment.handler.sendEmptyMessage(1);
	}
}
