/*
 * Loads the fragment's url field into its WebView on click, reading the field at click time.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

/**
 * 重新载入页面的事件处理函数。
 */
class WebViewReloadListener implements View.OnClickListener {

	final CommunityWebViewFragment fragment;
	
	
	WebViewReloadListener(CommunityWebViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.webView.loadUrl(fragment.url);
	}
}
