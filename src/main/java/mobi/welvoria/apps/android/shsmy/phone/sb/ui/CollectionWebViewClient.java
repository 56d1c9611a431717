package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the favourites page inside the WebView; a load error makes CollectionHandler
 * show the error page.
 */
class CollectionWebViewClient extends WebViewClient {
	final Sb_mycollection collection;

	CollectionWebViewClient(Sb_mycollection collection) {
		this.collection = collection;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Message 1 loads the error page.
		collection.handler.sendEmptyMessage(1);
	}
}
