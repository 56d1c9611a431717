/*
 * Activity that hosts a WebView showing the user's appointment page. The URL is the server's
 * appointment page with the "username" intent extra appended as the account. The WebView is set up
 * with JavaScript, DOM storage, database, app cache and geolocation. It gets AppointWrapper under
 * the name SmyJavaScriptClient, plus chrome, download and page clients, and then loads the URL.
 * The back key steps through WebView history. It closes the activity at the start of history or on
 * the local 404 asset page.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.utils.LayoutUtil;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class Sb_appointment extends BaseActivity {
	public static String notFoundUrl = "file:///android_asset/404.html";
	WebView webView;
	Context context;
	/**
	 * Built when the activity is constructed, from AppConfig.serverUrl as it is at that moment.
	 */
	public String appointmentUrl = AppConfig.serverUrl
			+ "/ybsapp/iphone/main.html#myApplyPage?account=";
	/** UI 头部导航的返回按钮 */
	private ImageView backButton;
	protected Handler handler = new AppointHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (null != intent) {
			String username = intent.getStringExtra("username");
			// If the extra is absent, getStringExtra gives null and string concatenation appends
			// the text "null".
			appointmentUrl = appointmentUrl + username;
		}
		setContentView(R.layout.sb_appoint);
		context = this;
		// initViews must run before initWebView, which uses backButton and webView.
		initViews();
		initWebView();
	}

	private void initWebView() {
		LayoutUtil.setTitleBarColor((RelativeLayout) this
				.findViewById(R.id.title_bar));
		backButton.setOnClickListener(new AppointFinishListener(this));
		webView.setPadding(0, 10, 0, 10);
		WebSettings webSettings = webView.getSettings();
		// getDir creates the private "database" directory if needed; its path also serves the
		// geolocation database.
		String appCachePath = this.getDir("database", Context.MODE_PRIVATE)
				.getPath();
		webView.getSettings().setDatabaseEnabled(true);
		webSettings.setGeolocationDatabasePath(appCachePath);
		webSettings.setGeolocationEnabled(true);
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(context.getDir("database",
				Context.MODE_PRIVATE).getPath());
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(context.getDir("cache",
				Context.MODE_PRIVATE).getPath());
		// Registered before loadUrl, so page scripts can use SmyJavaScriptClient from the first
		// load.
		webView.addJavascriptInterface(new AppointWrapper(this),
				"SmyJavaScriptClient");
		webView.setWebChromeClient(new AppointChromeClient(this));
		webView.setDownloadListener(new AppointDownloadListener(this));
		webView.setWebViewClient(new AppointmentWebViewClient(this));
		AppLogger.log("“我的预约”地址："+appointmentUrl);
		webView.loadUrl(appointmentUrl);
	}

	/**
	 * init views
	 */
	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.sb_back_icon);
		webView = (WebView) this.findViewById(R.id.cp_webkit_wv);

	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// Back is always consumed by returning true. Other keys return false without calling
		// super, so the activity's default key handling does not run for them.
		boolean lReturn = false;

		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			if (webView != null) {
				// On the 404 asset page back closes the activity, even when there is history to
				// step back through.
				if (notFoundUrl.equals(webView.getUrl())) {
					finish();
				} else if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			} else {
				finish();
			}
			lReturn = true;
		}

		return lReturn;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
