/*
 * Chrome client for the Sb_mycollection_affair_det web view. Before a page may use the device
 * location, it asks the user in a dialog. It also answers JavaScript alerts without showing them.
 * The dialog's buttons hand the WebView's callback and origin to AffairDetGeoAllowListener or
 * AffairDetGeoDenyListener, which answer the location request.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AffairDetChromeClient extends WebChromeClient {
    final Sb_mycollection_affair_det affairDetail;

    AffairDetChromeClient(Sb_mycollection_affair_det affairDetail) {
        this.affairDetail = affairDetail;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
            final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(affairDetail)
                .setTitle("提示")
                .setMessage("市民云要使用您当前的位置")
                .setPositiveButton("确定", new AffairDetGeoAllowListener(this, callback, origin))
                .setNegativeButton("取消", new AffairDetGeoDenyListener(this, callback, origin))
                .create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            final JsResult result) {
        // Returning true after confirming tells the WebView the alert is handled, so no alert
        // dialog appears and the page's alert call returns at once.
        result.confirm();
        return true;
    }
}
