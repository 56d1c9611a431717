/*
 * When the dialog's allow button is clicked, grants geolocation to the page's origin through the
 * WebView callback. The second true asks the WebView to remember the grant, so the page is not
 * asked again.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class AppointGeoAllowListener implements DialogInterface.OnClickListener {

    final AppointChromeClient chromeClient;
    final GeolocationPermissions.Callback callback;
    final String origin;

    AppointGeoAllowListener(AppointChromeClient chromeClient, GeolocationPermissions.Callback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, true);
    }

}
