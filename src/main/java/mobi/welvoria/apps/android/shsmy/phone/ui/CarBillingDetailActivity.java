/*
 * Shows one bill's details in a WebView. The address is built from the "webURL" extra plus
 * username, account, status and other query parameters, and a bundled 404 asset page is used when
 * those cannot be supplied. A JavaScript bridge is registered under "SmyJavaScriptClient", and
 * downloads and link loading go to helper classes. The back key closes the screen from the error
 * page and otherwise walks back through the page history first.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class CarBillingDetailActivity extends BaseActivity {

    WebView webView;

    private TextView titleView;

    private ImageView backButton;

    /**
     * onKeyDown compares the current URL against this value to tell whether the error page is
     * showing.
     */
    public static String errorPageUrl = "file:///android_asset/404.html";

    protected Handler handler = new DetailWebHandler(this);

    public CarBillingDetailActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_detail_web);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String webURL = intent.getStringExtra("webURL");
        String account = intent.getStringExtra("account");
        String other = intent.getStringExtra("other");
        String status = intent.getStringExtra("status");
        boolean flag = intent.getBooleanExtra("urlFlag", false);
        titleView = (TextView) findViewById(R.id.head_title);
        titleView.setText(title);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new CarBillingDetailBackListener(this));
        webView = (WebView) findViewById(R.id.detail_web_content);
        webView.setPadding(0, 10, 0, 10);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getDir("database", Context.MODE_PRIVATE)
                .getPath());
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(this.getDir("cache", Context.MODE_PRIVATE).getPath());
        // Page scripts can call the public methods of DetailActivityRef through the global name
        // "SmyJavaScriptClient".
        webView.addJavascriptInterface(new DetailActivityRef(this), "SmyJavaScriptClient");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebViewClient(new ExternalLinkWebViewClient(this));
        if (webURL != null && webURL.length() > 0) {
            StringBuffer urlParams = new StringBuffer();
            // Picks the separator for appended parameters. For example, "bill?id=1" becomes
            // "bill?id=1&" and "bill" becomes "bill?".
            if (webURL.indexOf("?") > -1) {
                urlParams.append(webURL).append("&");
            } else {
                urlParams.append(webURL).append("?");
            }
            // When urlFlag is true, no parameters are added and the error page is loaded instead.
            if (!flag) {
                UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
                // With no session user, the URL is loaded with only its trailing separator and no
                // added parameters.
                if (uInfo != null) {
                    // A null username is sent as an empty value, giving "username=&account=...".
                    String __name__ = uInfo.getUsername() == null ? "" : uInfo.getUsername();
                    urlParams.append("username=" + __name__).append("&account=" + account);
                    // status and other are both required. For example,
                    // "bill?username=u&account=a&status=s&other=o". If either is null, the error
                    // page replaces the whole URL.
                    if ((null != status) && (null != other)) {
                        urlParams.append("&status=" + status).append("&other=" + other);
                    } else {
                        urlParams = new StringBuffer(errorPageUrl);
                    }
                }
            } else {
                urlParams = new StringBuffer(errorPageUrl);
            }
            webView.loadUrl(urlParams.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != webView) {
                String currentUrlPath = webView.getUrl();
                // On the error page, back closes the screen even if the WebView still has history.
                if (errorPageUrl.equals(currentUrlPath)) {
                    finish();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            // Only the back key is consumed here. Every other key returns false without calling
            // super.
            result = true;
        }
        return result;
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
