/*
 * Shows the WebView's load progress as a percentage in the container's progress text and hides the
 * container's progress layout once loading reaches 100. Title updates are handed straight to the
 * default handling.
 */
package mobile.wonders.octopus.webcontainer;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.view.View;

final class ContainerWebChromeClient extends WebChromeClient {
    final WondersWebContainer container;

    ContainerWebChromeClient(WondersWebContainer cont) {
        this.container = cont;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100, so a value of 42 becomes the text "42%".
        this.container.textProgress.setText(new StringBuilder(String.valueOf(String.valueOf(newProgress))).append("%").toString());
        if (newProgress == 100) {
            this.container.layoutProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
