/*
 * Shows one care provider's detail page in a WebView, driven by the extras of the launching
 * Intent. onCreate copies those extras into fields, binds the views and then sets up the WebView,
 * which loads the passed url with isNewOrgan appended when present. Every onResume starts a
 * ProviderInfoTask for the provider id. Leaving the screen walks back through WebView history
 * first, then returns the provider's coordinates to the caller with result code 200. A matching
 * location result returns the same coordinates. The listeners, web client and handler are helper
 * objects that each receive this activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import android.graphics.Color;

public class CSProviderDetailActivity extends BaseActivity {
    WebView webView;
    private TextView titleView;
    private ImageView backButton;
    private TextView subscribeView;

    /**
     * A value of 1 shows the subscribe text; any other value, including the default 0 for a
     * missing extra, hides it.
     */
    private int subscribe;
    private String title;
    private String url;
    private String providerId;
    /**
     * Only results coming back with this request code and RESULT_OK make onActivityResult return
     * the coordinates and finish.
     */
    final int locationRequestCode = 100;
    String serviceCode;
    String organCode;
    String providerName;
    String address;
    String contactPhone;
    String providerPhone;
    String organRegion;
    /**
     * The provider coordinates default to 0.0 when the extra is absent, and these values are what
     * this screen returns to its caller.
     */
    double providerLatitude;
    double providerLongitude;
    private String userName;
    double latitude;
    private String isNewOrgan;
    double longitude;
    static String errorPageUrl = "file:///android_asset/404.html";
    /**
     * This is built once, when the class is initialised, from AppConfig.serverUrl at that moment.
     */
    static String applyPreorderUrl = AppConfig.serverUrl + "/ybsapp/iphone/main.html#applyPreorderPage?";

    Intent launchIntent;
    String accessToken;
    Map<String, Object> params;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("CSProviderDetailActivity onCreate()");
        setContentView(R.layout.csprovider_detail);
        // Without an Intent, every field keeps its default: strings stay null, subscribe stays 0
        // and the coordinates stay 0.0.
        if(getIntent() != null){
            launchIntent = getIntent();
            providerId = launchIntent.getStringExtra("id");
            url = launchIntent.getStringExtra("url");
            title = launchIntent.getStringExtra("title");
            subscribe = launchIntent.getIntExtra("subscribe",0);
            organCode = launchIntent.getStringExtra("organcode");
            providerName = launchIntent.getStringExtra("name");
            address = launchIntent.getStringExtra("addr");
            organRegion = launchIntent.getStringExtra("organregion");
            //医疗机构的经纬度：
            providerLatitude=launchIntent.getDoubleExtra("providerLatitude",0.0);
            providerLongitude=launchIntent.getDoubleExtra("providerLongitude",0.0);
            //用户当前位置的经纬度：
            latitude=launchIntent.getDoubleExtra("latitude",0.0);
            longitude=launchIntent.getDoubleExtra("longitude",0.0);
            userName=launchIntent.getStringExtra("userName");
            isNewOrgan=launchIntent.getStringExtra("isNewOrgan");


        }

        // The order matters: subscribe must be read before bindViews, and bindViews must find the
        // views before setUpWebView uses webView, backButton, titleView and subscribeView.
        bindViews();
        setUpWebView();
    }

    @Override
    protected void onResume() {
        // Despite its name, this one-element array holds the provider id, which is passed as the
        // task's only argument; the task also runs on the first resume after onCreate.
        String[] accessToken={providerId};
        new ProviderInfoTask(CSProviderDetailActivity.this).execute(accessToken);
        super.onResume();
        AppLogger.log("CSProviderDetailActivity onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.log("CSProviderDetailActivity onPause()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.log("CSProviderDetailActivity onDestroy()");
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.title_left_button);
        titleView = (TextView) findViewById(R.id.title_text);
        webView = (WebView) findViewById(R.id.webView);
        subscribeView = (TextView) findViewById(R.id.subscribe_text);
        if(subscribe==1){
            subscribeView.setVisibility(View.VISIBLE);
        }else{
            subscribeView.setVisibility(View.GONE);
        }
    }

    private void setUpWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);//设置背景颜色

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Mode 0 is MODE_PRIVATE, so the WebView database lives in an app-private directory named
        // database.
        settings.setDatabasePath(getDir("database", 0).getPath());
        settings.setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
        // Page scripts reach DetailActivityHolder as SmyJavaScriptClient, which is only possible
        // because JavaScript was enabled above.
        webView.addJavascriptInterface(new DetailActivityHolder(this), "SmyJavaScriptClient");

        backButton.setOnClickListener(backClickListener);
        if(title!=null){
            titleView.setText(title);
        }
        // A null or empty url leaves the WebView blank, though the title is still applied.
        if (url != null && url.length() > 0) {
            AppLogger.log("原地址：mUrl=" + url);
            if(isNewOrgan!=null){
                // For example, url "...?id=5" with isNewOrgan "1" becomes "...?id=5&isNewOrgan=1".
                url=url+"&isNewOrgan="+isNewOrgan;//将isNewOrgan加到原链接中
            }
            AppLogger.log("新地址：mUrl=" + url);
            webView.loadUrl(url);
        }
        subscribeView.setOnClickListener(locationClickListener);
        findViewById(R.id.cs_route_button).setOnClickListener(new RouteClickListener(this));
    }

    /**
     * Field initialisers run at construction, before onCreate, so the listeners receive this
     * activity before any view exists.
     */
    private View.OnClickListener locationClickListener=new ServiceClickListener(this);

    /**
     * 后退点击监听器
     */
    private View.OnClickListener backClickListener = new CSProviderDetailBackClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // launchIntent is replaced here by a fresh result Intent that carries only the provider
        // coordinates.
        if(requestCode==locationRequestCode&&resultCode==RESULT_OK){
            launchIntent=new Intent();
            launchIntent.putExtra("providerLatitude",providerLatitude);
            launchIntent.putExtra("providerLongitude",providerLongitude);

            // The result code is 200 rather than RESULT_OK (-1), so callers must check for 200.
            setResult(200,launchIntent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The final else branch runs only while webView is null, and it returns RESULT_OK without
        // coordinates.
        if (webView != null && webView.canGoBack() == true) {
            webView.goBack();
        } else if (webView != null && webView.canGoBack() == false) {
            Intent intent=new Intent();
            intent.putExtra("providerLatitude",providerLatitude);
            intent.putExtra("providerLongitude",providerLongitude);

            setResult(200, intent);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Although this field is declared below setUpWebView, it is initialised at construction, so it
     * is already set when setUpWebView installs it.
     */
    private WebViewClient webViewClient = new ProviderDetailWebViewClient(this);

    protected Handler handler = new DetailMessageHandler(this);
}
