/*
 * Chrome client for the appointment web view. It confirms JavaScript alerts silently. When a page
 * asks for the location, it shows a dialog, and the two button listeners pass the user's answer to
 * the geolocation callback.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AppointChromeClient extends WebChromeClient {

    final Sb_appointment appointment;

    AppointChromeClient(Sb_appointment appointment) {
        this.appointment = appointment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // Confirming at once and returning true means no alert dialog appears and the script
        // resumes immediately.
        result.confirm();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(appointment).setTitle("提示")
                .setMessage("市民云要使用您当前的位置")
                .setPositiveButton("确定", new AppointGeoAllowListener(this, callback, origin))
                .setNegativeButton("取消", new GeoDeniedListener(this, callback, origin)).create()
                .show();
        // The base call runs right after the dialog is shown, not after the user answers. The
        // dialog's buttons decide the permission.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

}
