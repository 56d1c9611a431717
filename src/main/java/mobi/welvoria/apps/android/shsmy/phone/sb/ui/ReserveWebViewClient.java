package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the booking page inside the WebView; a load error makes AffairDetHandler
 * show the error page.
 */
class ReserveWebViewClient extends WebViewClient {
	final Sb_mycollection_affair_det affairDetail;

	ReserveWebViewClient(Sb_mycollection_affair_det affairDetail) {
		this.affairDetail = affairDetail;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Message 1 loads the error page.
		affairDetail.handler.sendEmptyMessage(1);
	}
}
