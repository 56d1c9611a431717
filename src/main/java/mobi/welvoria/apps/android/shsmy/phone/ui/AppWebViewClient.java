/*
 * Shows a progress dialog on the hosting activity while a page loads in its WebView. The dialog is
 * dismissed when the page finishes or fails. The dialog field is shared with the activity and is
 * created lazily on the first page start. On a load error, loading is stopped and the WebView's
 * cache, form data, history, matches and SSL preferences are cleared.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AppWebViewClient extends WebViewClient {
    final AppWebActivity activity;
    
    AppWebViewClient(AppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // dismiss is wrapped in a try block because the dialog may still be null or no longer
            // attached. Any exception is ignored.
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
        // Any dialog from an earlier load is dismissed first, so repeated page starts do not stack
        // dialogs.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage("正在载入数据...");
        activity.progressDialog.show();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }

        // After a failure the current load is stopped and the WebView's stored state is cleared.
        view.stopLoading();
        view.clearView();
        activity.webView.clearCache(true);
        activity.webView.clearFormData();
        activity.webView.clearHistory();
        activity.webView.clearMatches();
        activity.webView.clearSslPreferences();
        activity.webView.clearView();
        activity.webView.clearDisappearingChildren();
    }
}
