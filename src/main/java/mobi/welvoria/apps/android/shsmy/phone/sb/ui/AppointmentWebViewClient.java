package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the my-appointments page inside the WebView; a load error makes AppointHandler
 * show the error page.
 */
class AppointmentWebViewClient extends WebViewClient {
	final Sb_appointment appointment;

	AppointmentWebViewClient(Sb_appointment appointment) {
		this.appointment = appointment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Message 1 loads the error page.
		appointment.handler.sendEmptyMessage(1);
	}
}
