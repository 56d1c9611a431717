/*
 * Handles messages for SpecialAppActivity on the thread of the handler's looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

class SpecialHandler extends Handler {
	
	final SpecialAppActivity activity ;

	SpecialHandler(SpecialAppActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Clears the web history and then loads the error page, so back does not return to the
		// failed page; other codes are ignored.
		case 1:
			activity.webView.clearHistory();
			activity.webView.loadUrl(SpecialAppActivity.errorPageUrl) ;
			break;
		}
	}
}
