/*
 * Shows a web page in a WebView with JavaScript enabled. The URL comes from the "url" extra and
 * the header title from the "name" extra. closeActivity finishes the screen, and onDestroy clears
 * the WebView's cached data, history and form data before destroying it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 
 * @description 社区推荐WebView组件
 *
*/
public class CSRecommendationWebActivity extends BaseActivity
{
    private WebView webView;
    private String url;
    private String providerName;

    /**
     * Has the public (View) signature that an XML onClick attribute needs.
     */
    public void closeActivity(View view) 
    {
        this.finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_base_webview);

        // Extract params
        url = getIntent().getStringExtra("url");
        providerName = getIntent().getStringExtra("name");

        TextView title = (TextView) findViewById(R.id.CSWebViewTitle);
        title.setText(providerName);
        
        webView = (WebView) findViewById(R.id.CSWebView);

        WebSettings webSettings = webView.getSettings();
        // JavaScript and automatic window opening are both on, so the loaded page can run scripts
        // and open windows.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new RecommendWebViewClient(this));
    }
    
    @Override
    public void onDestroy()
    {
        // Cache, form data, history and SSL choices are cleared first. destroy comes last because
        // the WebView cannot be used after it.
        webView.clearCache(true);

        webView.clearFormData();
        webView.clearHistory();
        webView.clearMatches();
        webView.clearSslPreferences();

        webView.clearView();
        webView.clearDisappearingChildren();
        webView.destroy();

        super.onDestroy();
    }
}
