/*
 * Handler that loads AppWebView.errorPageUrl into the wrapped web view when a message's what is 1.
 * Other message codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler{
	final AppWebView webView;
	
	WebViewHandler(AppWebView appWebView){
		this.webView = appWebView;
	}
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 1:
			webView.webView.loadUrl(AppWebView.errorPageUrl);
			break;
		}
	}
}
