/*
 * Shows the user's favourites as a web page loaded from the app server, with the account name
 * appended to the page's hash route. setupWebView turns on JavaScript, DOM storage, databases,
 * geolocation and app cache, using private app directories for storage. It also exposes a
 * CollectionHolder to page scripts under the name SmyJavaScriptClient. The back key walks the
 * WebView's history and closes the screen when there is no history left or the blank error page is
 * showing.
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
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class Sb_mycollection extends BaseActivity {
	/**
	 * Compared by exact string with the WebView's current URL in onKeyDown.
	 */
	public static String blankPageUrl = "file:///android_asset/404.html";
	
	WebView webView;

	Context context;

	private ImageView backButton;

	/**
	 * The account comes after the '#', so it is part of the fragment route. onCreate appends the
	 * username, and a missing extra appends the text null.
	 */
	public String baseUrl = AppConfig.serverUrl + "/ybsapp/iphone/main.html" + "#" + "favoritePage?account=";

	/**
	 * Created during construction, before onCreate runs.
	 */
	protected Handler handler = new CollectionHandler(this);
	


	/**
	 * Needs bindViews to run first, since it dereferences backButton and webView.
	 */
	private void setupWebView() {	
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.rl_top);
		LayoutUtil.setTitleBarColor(titleLayout);
		backButton.setOnClickListener(new CollectionCloseListener(this));
		// webview settings
		webView.setPadding(0, 10, 0, 10);
		WebSettings setting = webView.getSettings();
		String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
		
		setting.setDatabaseEnabled(true);    
		setting.setGeolocationDatabasePath(dir);    
		setting.setGeolocationEnabled(true);   
		setting.setJavaScriptEnabled(true);
		setting.setDefaultTextEncodingName("utf-8");
		setting.setDomStorageEnabled(true); 
		setting.setJavaScriptCanOpenWindowsAutomatically(true);  	
		setting.setDatabaseEnabled(true);   
		String databasePath = context.getDir("database", Context.MODE_PRIVATE)
                .getPath();  
		setting.setDatabasePath(databasePath);   
		setting.setAppCacheEnabled(true);
		String cacheDirPath = context.getDir("cache", Context.MODE_PRIVATE).getPath();
		setting.setAppCachePath(cacheDirPath);

		webView.addJavascriptInterface(new CollectionHolder(this), "SmyJavaScriptClient");
		webView.setWebChromeClient(new CollectionChromeClient(this));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setWebViewClient(new CollectionWebViewClient(this));
		webView.loadUrl(this.baseUrl);

	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.webView_App);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getIntent() != null) {
			Intent it = getIntent();
			String username = it.getStringExtra("username");			
			this.baseUrl += username;
		}
			
		
		setContentView(R.layout.sb_mycollection);
		context = this;
		bindViews();
		setupWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is reported as handled; any other key returns false.
		boolean handledByMe = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null) {
				if(blankPageUrl.equals(webView.getUrl())) {
					finish();
				} else if (webView.canGoBack())
					webView.goBack();
				else 
					finish();
			} else 
				finish();
		} else
			handledByMe = false;
		return handledByMe;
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
