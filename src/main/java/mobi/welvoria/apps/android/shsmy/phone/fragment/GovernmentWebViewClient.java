/*
 * Keeps links on the home page's host inside the WebView and hands links to other hosts to an
 * external app through ACTION_VIEW. Load errors are sent to the fragment's handler as message 1.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 政务网站内的链接在本页面内打开，其它网站的链接交给外部浏览器（不带本页面的JavaScript接口）；
 * 载入出错时显示空白页。
 */
class GovernmentWebViewClient extends WebViewClient {

	final GovernmentFragment fragment;

	GovernmentWebViewClient(GovernmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String host = Uri.parse(url).getHost();
		// Hosts are compared case-insensitively. A URL without a host, such as a javascript: URL,
		// stays in the WebView.
		if (host != null && !host.equalsIgnoreCase(Uri.parse(fragment.homeUrl).getHost())) {
			try {
				fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
			}
			return true;
		}
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		fragment.handler.sendEmptyMessage(1);
	}
}
