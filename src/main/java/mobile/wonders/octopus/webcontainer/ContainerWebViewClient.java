/*
 * Drives the container's progress and alert layouts from WebView navigation callbacks, and sends
 * link clicks through an external-intent check before loading them. A load error sets the static
 * WondersWebContainer.hideFlag, so the next onPageStarted leaves the alert layout visible, and
 * onPageFinished clears the flag again. Each page start shows the progress layout reset to "0%",
 * and ContainerWebChromeClient then moves it forward.
 */
package mobile.wonders.octopus.webcontainer;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobile.wonders.octopus.webcontainer.util.DebugLog;
import mobile.wonders.octopus.webcontainer.util.IntentLauncher;
import android.view.View;

final class ContainerWebViewClient extends WebViewClient {
    final WondersWebContainer container;

    ContainerWebViewClient(WondersWebContainer cont) {
        this.container = cont;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.container.layoutProgress.setVisibility(View.GONE);
        // Load in the view only when the URL was not handled by an external intent
        if (!(this.container.mActivity == null || IntentLauncher.launchIntent(url, this.container.mActivity))) {
            webView.loadUrl(url);
        }
        // Returning true stops the WebView from loading the URL on its own, so the loadUrl call
        // above is the only way it loads.
        return true;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        webView.stopLoading();
        webView.clearView();
        // Blank out the default error page before showing the container's own alert
        webView.loadUrl(new StringBuilder("javascript:document.body.innerHTML=\"").append("").append("\"").toString());
        // The flag stays true until onPageFinished, so any onPageStarted in between does not hide
        // the alert that showAlert brings up.
        WondersWebContainer.hideFlag = true;
        DebugLog.log("Error showAlert", "showAlert Called");
        this.container.showAlert();
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (!WondersWebContainer.hideFlag) {
            DebugLog.log("Start hideFlag", String.valueOf(WondersWebContainer.hideFlag));
            this.container.layoutAlert.setVisibility(View.GONE);
        }
        this.container.showProgress();
        this.container.textProgress.setText("0%");
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        DebugLog.log("onPageFinished", "onPageFinished");
        this.container.layoutProgress.setVisibility(View.GONE);
        WondersWebContainer.hideFlag = false;
    }
}
