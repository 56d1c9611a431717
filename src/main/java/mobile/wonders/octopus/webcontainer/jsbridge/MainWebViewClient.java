package mobile.wonders.octopus.webcontainer.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

/**
 * 拦截Js桥的"yy://"链接, 其余事件交给webViewClient
 *
 */
public class MainWebViewClient extends WebViewClient {
    final BridgeWebView webView;
    /** 使用方设置的WebViewClient */
    public WebViewClient webViewClient;

    public MainWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("yy://")) {
            try {
                // Decoding also turns + into a space; if it fails, the error is printed and the
                // raw url is used.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (url.startsWith("yy://return/")) {
                webView.handleReturnData(url);
            } else {
                webView.flushMessageQueue();
            }
            // Bridge links are always consumed, so the WebView never tries to load them.
            return true;
        }
        if (webViewClient != null) {
            return webViewClient.shouldOverrideUrlLoading(view, url);
        }
        // With no delegate, the default result lets the WebView load the url itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (webViewClient != null) {
            webViewClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (webViewClient != null) {
            webViewClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (webViewClient != null) {
            webViewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
