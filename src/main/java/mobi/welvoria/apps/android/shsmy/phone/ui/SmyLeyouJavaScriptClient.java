/*
 * Methods the page's JavaScript can call. Only methods marked @JavascriptInterface are exposed to
 * it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The page's bridge (window.SmyLeyouJavaScriptClient): close the screen or share a page.
 */
public final class SmyLeyouJavaScriptClient {
	final LeyouActivity activity;

	SmyLeyouJavaScriptClient(LeyouActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void close() {
		// Calls from JavaScript arrive on a WebView thread, not the main thread.
		activity.finish();
	}

	@JavascriptInterface
	public void share(String title, String text, String imgUrl, String shareurl) {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("text", text);
		intent.putExtra("imgUrl", imgUrl);
		intent.putExtra("shareurl", shareurl);
		// Request code 100; ShareActivity answers it with RESULT_OK once its chooser returns.
		activity.startActivityForResult(intent, 100);
	}
}
