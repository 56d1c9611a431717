/*
 * Handler on the looper of the thread that creates it; message 1 clears the WebView history and
 * loads errorPageUrl, and other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler {

	final LeyouActivity activity;
	
	ReloadHandler(LeyouActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.webView.clearHistory();
			activity.webView.loadUrl(LeyouActivity.errorPageUrl);
			break;
		default:
			break;
		}
	}
	
}
