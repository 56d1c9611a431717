/*
 * Opens the address passed in the "url" intent extra in a WebView with JavaScript enabled. The
 * page gets a WebJsBridge object under the name "phone", and page loads go through
 * DetailWebViewClient.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class CommunityDetailWebViewActivity extends BaseActivity
{
	private WebView webView;
	private String url = "";

	private void initWebView()
	{
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true); // 可用JS
		webView.addJavascriptInterface(new WebJsBridge(this), "phone");
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new DetailWebViewClient(this));

		webView.loadUrl(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_detail_webview);

		Intent intent = getIntent();
		// If the extra is absent this becomes null and replaces the empty default before loadUrl
		// runs.
		this.url = intent.getStringExtra("url");
		AppLogger.log("intent获取url=" + this.url);

		initWebView();

	}
}
