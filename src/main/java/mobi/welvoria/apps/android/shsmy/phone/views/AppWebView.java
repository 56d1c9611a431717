/*
 * Wraps one full-size WebView with JavaScript on; its ErrorPageWebViewClient hands links to
 * UrlUtils and signals load errors through the handler field.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A WebView holder that shows the local error page when a page fails to load.
 */
public class AppWebView extends FrameLayout {
	/**
	 * Public and non-final, so any code can point every instance at another error page.
	 */
	public static String errorPageUrl = "file:///android_asset/404.html";

	public WebView webView;
	WebViewHandler handler;

	public AppWebView(Context context) {
		super(context);
		init(context);
	}

	public AppWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		handler = new WebViewHandler(this);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ErrorPageWebViewClient(this));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
