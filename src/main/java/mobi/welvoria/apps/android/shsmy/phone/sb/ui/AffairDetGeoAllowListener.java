/*
 * Positive-button handler for the location dialog shown by AffairDetChromeClient; it answers the
 * WebView's pending request for the stored origin.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class AffairDetGeoAllowListener implements DialogInterface.OnClickListener {
    final AffairDetChromeClient chromeClient;
    final GeolocationPermissions.Callback callback;
    final String origin;

    AffairDetGeoAllowListener(AffairDetChromeClient chromeClient, GeolocationPermissions.Callback callback,
            String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Grants location access to the origin, and the retain flag set to true keeps the grant
        // beyond the current page.
        callback.invoke(origin, true, true);
    }

}
