/*
 * WebView client for the provider detail page. Page start and finish keep the default behaviour. A
 * load error stops the page, clears the WebView's cache, form data, history and other state, and
 * sends message 1 to the activity's handler. Links with file, ftp, http or https schemes load
 * inside the WebView; every other scheme is handed to an outside app through an ACTION_VIEW
 * intent.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProviderDetailWebViewClient extends WebViewClient {
    final CSProviderDetailActivity activity;

    ProviderDetailWebViewClient(CSProviderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // 清除WebView相关缓存数据
        view.stopLoading();
        view.clearView();
        // clearCache(true) removes disk cache files as well as memory, so the failed page is not
        // served again from cache.
        this.activity.webView.clearCache(true);
        this.activity.webView.clearFormData();
        this.activity.webView.clearHistory();
        this.activity.webView.clearMatches();
        this.activity.webView.clearSslPreferences();
        this.activity.webView.clearView();
        this.activity.webView.clearDisappearingChildren();

        // 向消息处理器发送加载网页失败消息
        Message message = this.activity.handler.obtainMessage();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("file://") || url.startsWith("ftp://")
                || url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets the WebView load the URL itself.
            return false;
        } else {
            // Other schemes go to an outside app. NEW_TASK and the default category are set before
            // launch. If no app handles the scheme, the link does nothing.
            Uri uri = Uri.parse(url);
            // Otherwise allow the OS to handle things like tel, mailto, etc.
            this.activity.launchIntent = new Intent(Intent.ACTION_VIEW);
            this.activity.launchIntent.addCategory(Intent.CATEGORY_DEFAULT);
            this.activity.launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.launchIntent.setData(uri);
            try {
                this.activity.startActivity(this.activity.launchIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Returning true tells the WebView not to load the URL, whether or not an app was
            // found.
            return true;
        }
    }

}
