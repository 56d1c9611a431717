/*
 * Negative button of the location prompt: it refuses geolocation for the stored origin through the
 * WebView callback. It passes false for retain, so the refusal is not remembered and the page may
 * ask again.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class GeoDenyListener implements DialogInterface.OnClickListener {

	final GovernmentChromeClient chromeClient;
	
	final GeolocationPermissions.Callback callback;
	
	final String origin;
	
	
	GeoDenyListener(GovernmentChromeClient chromeClient, GeolocationPermissions.Callback callback, String origin) {
		this.chromeClient = chromeClient;
		this.callback = callback;
		this.origin = origin;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.invoke(origin, false, false);
	}
}
