/*
 * Loads every link followed in the tour WebView into that same view and returns true, so no
 * outside browser is started.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 乐游页面内的链接在本WebView中打开。
 */
class TourWebViewClient extends WebViewClient {

	final TourFragment fragment;

	TourWebViewClient(TourFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
