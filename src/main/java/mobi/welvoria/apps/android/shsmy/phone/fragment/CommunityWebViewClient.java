/*
 * Keeps link navigation inside the WebView for file, ftp, http and https URLs, and shows a long
 * toast with the URL for any other scheme.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * 处理加载界面。
 */
class CommunityWebViewClient extends WebViewClient {

	final CommunityWebViewFragment fragment;
	
	
	CommunityWebViewClient(CommunityWebViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("file://") || url.startsWith("ftp://") || url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
		}
		else {
			Toast.makeText(fragment.getActivity(), "url错误：" + url, Toast.LENGTH_LONG).show();
		}
		
		// Returning true for every URL stops the WebView's own handling, so a URL with any other
		// scheme is loaded nowhere.
		return true;
	}
}
