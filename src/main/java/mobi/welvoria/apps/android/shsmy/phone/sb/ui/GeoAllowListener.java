/*
 * Positive-button handler for the location dialog shown by CollectionChromeClient; it answers the
 * WebView's pending request for the stored origin.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class GeoAllowListener implements DialogInterface.OnClickListener {
    final CollectionChromeClient chromeClient;
    final GeolocationPermissions.Callback callback;
    final String origin;

    GeoAllowListener(CollectionChromeClient chromeClient, GeolocationPermissions.Callback callback,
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
