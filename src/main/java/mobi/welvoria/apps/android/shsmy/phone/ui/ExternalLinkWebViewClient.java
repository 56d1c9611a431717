/*
 * Lets the web view load file, ftp, http and https addresses itself and hands any other scheme,
 * such as tel: or mailto:, to another app through a VIEW intent.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class ExternalLinkWebViewClient extends WebViewClient {
	
	final Activity activity ;

	ExternalLinkWebViewClient(Activity activity) {
		this.activity = activity ;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		AppLogger.log("url=" + url) ;
		
		boolean return_val = false ;
		if (url.startsWith("file://") || url.startsWith("ftp://") || url.startsWith("http://") || url.startsWith("https://")) {
			AppLogger.log("return false") ;
			return return_val ;
		}
		// 其它协议交给外部应用处理
		Uri uri = Uri.parse(url) ;
		Intent intent = new Intent(Intent.ACTION_VIEW) ;
		intent.addCategory(Intent.CATEGORY_DEFAULT) ;
		// NEW_TASK lets the target app start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
		intent.setData(uri) ;
		try {
			activity.startActivity(intent) ;
		} catch (ActivityNotFoundException e) {
			// When no app handles the scheme the link is only logged, and true is still returned,
			// so the web view does not try to load it.
			AppLogger.log("no activity for url=" + url) ;
		}
		
		return_val = true ;
		
		return return_val ;
	} 
}
