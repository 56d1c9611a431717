/*
 * Decides for each navigation whether the WebView loads the URL itself or hands it to another app
 * through an ACTION_VIEW intent.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads web pages inside the WebView and hands other schemes (tel, mailto, ...) to outside apps.
 */
class DetailWebViewClient extends WebViewClient {
	final CommunityDetailWebViewActivity activity;

	DetailWebViewClient(CommunityDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("file://") || url.startsWith("ftp://") || url.startsWith("http://") || url.startsWith("https://")) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse(url));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		// Returning true even when no app was found stops the WebView from loading this URL
		// itself.
		return true;
	}
}
