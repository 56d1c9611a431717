/*
 * Shows either a remote page or an inline HTML string in a WebView under an optional title.
 * onCreate reads the "title", "url" and "message" extras before any view work. bindViews must run
 * before setupWebView, because setupWebView configures the views that bindViews finds. The back
 * key walks back through the WebView's history before leaving the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import android.graphics.Color;

/**
 * 应用web浏览
 *
 */
public class AppWebActivity extends BaseActivity {

    private ImageView backButton;

    private TextView titleView;

    WebView webView;

    ProgressDialog progressDialog;

    private String title = null;

    private String url = null;

    private String htmlContent = null;

    private OnClickListener backClickListener = new WebBackClickListener(this);

    private WebViewClient pageClient = new AppWebViewClient(this);

    public AppWebActivity() {
        super();
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.head_title);
        webView = (WebView) findViewById(R.id.web_content);
    }

    private void setupWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultZoom(ZoomDensity.MEDIUM);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // DOM databases are stored in a directory private to the app.
        settings.setDatabasePath(getDir("database", Context.MODE_PRIVATE)
                .getPath());
        settings.setAppCacheEnabled(true);
        backButton.setOnClickListener(backClickListener);
        if (title != null) {
            titleView.setText(title);
        }
        AppLogger.log("mUrl=" + url);
        // Only one source is loaded. A URL is used when no message is given, and a message is used
        // when no URL is given. If both or neither are present, nothing is loaded.
        if (url != null && htmlContent == null) {
            // The custom page client is attached only on the URL path. An empty URL string
            // attaches it but loads nothing.
            webView.setWebViewClient(pageClient);
            if (url != null && url.length() > 0) {
                webView.loadUrl(url);
            }
        } else if (url == null && htmlContent != null) {
            // A null base URL and explicit utf-8 are passed, so the HTML string renders without
            // any origin of its own.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back one page in the WebView while it has history. Only when there is none does the
        // activity itself close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_web);
        AppLogger.log("AppWebActivity->onCreate()");
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        htmlContent = intent.getStringExtra("message");
        bindViews();
        setupWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
