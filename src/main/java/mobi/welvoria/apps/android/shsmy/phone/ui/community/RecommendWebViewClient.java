/*
 * Keeps every link the page follows inside the same WebView by loading it there and reporting the
 * navigation as handled.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RecommendWebViewClient extends WebViewClient {
    final CSRecommendationWebActivity activity;

    RecommendWebViewClient(CSRecommendationWebActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
