/*
 * Chrome client for the Sb_mycollection web view. It shows a dialog before a page may use the
 * device location and answers JavaScript alerts without showing them. The dialog's buttons pass
 * the WebView's callback and origin to GeoAllowListener or GeoDenyListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CollectionChromeClient extends WebChromeClient {
    final Sb_mycollection collection;

    CollectionChromeClient(Sb_mycollection collection) {
        this.collection = collection;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
            final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(collection)
                .setTitle("提示")
                .setMessage("市民云要使用您当前的位置")
                .setPositiveButton("确定", new GeoAllowListener(this, callback, origin))
                .setNegativeButton("取消", new GeoDenyListener(this, callback, origin))
                .create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            final JsResult result) {
        // Returning true after confirming tells the WebView the alert is handled, so no dialog
        // appears.
        result.confirm();
        return true;
    }
}
