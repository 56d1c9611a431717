/*
 * Shows a web page under a title, both taken from the launching Intent's extras, with the back
 * image wired to FinishClickListener. The WebView is set up for JavaScript, DOM storage, a private
 * database path and app cache, then loads webURL, with the stored user's session fields appended
 * as query parameters unless urlFlag is true.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class MyAppActivity extends BaseActivity {
	private TextView titleView;
	private ImageView backButton;
	
	protected WebView webView;
	
	/**
	 * Points at a page bundled in the app's assets folder rather than a network address.
	 */
	public static String ERROR_PAGE_URL = "file:///android_asset/404.html";
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.my_app);
		
		AppLogger.log("MyAppActivity->onCreate()");
		
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String webURL = intent.getStringExtra("webURL");

		AppLogger.log("title=" + title + ",webURL=" + webURL);
		
		boolean urlFlag = intent.getBooleanExtra("urlFlag", false);
		
		titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText(title);
		
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new FinishClickListener(this));
		
		webView = (WebView)findViewById(R.id.webcontent);
		webView.setPadding(0, 10, 0, 10);
	    WebSettings settings = webView.getSettings();
		//support Javascript
	    settings.setJavaScriptEnabled(true);
		//support DOM storage API. default false
	    settings.setDefaultTextEncodingName("utf-8");
		settings.setDomStorageEnabled(true);
		//Enable database
		settings.setDatabaseEnabled(true);
		String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setDatabasePath(dir);
		//Application can have a Application Cache storage.
		settings.setAppCacheEnabled(true);
		
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setUserAgentString(null);
		// Cached resources are used whenever present, even if stale; the network is used only when
		// nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		settings.setAppCachePath(this.getDir("cache", Context.MODE_PRIVATE).getPath());
		webView.setWebChromeClient(new WebChromeClient());
		
		webView.setWebViewClient(new CookieWebViewClient());

		String realURL = webURL;
		if(webURL != null && webURL.length() > 0) {
			if(webURL.indexOf("?") > -1)
				realURL = webURL + "&";
			else 
				realURL = webURL + "?";

			// With urlFlag set the separator is discarded and webURL loads unchanged.
			if(urlFlag) {
				realURL = webURL;
			} else {
				UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
				
				// With no stored user the URL keeps its trailing separator and gets no parameters.
				if(userInfo != null) {
					realURL += "username=" + (userInfo.getUsername() == null ? "" : userInfo.getUsername());
					if(userInfo.getName() == null || userInfo.getName().length() == 0) {
						realURL += "&realname=";
					} else {
						// Only the name is URL-encoded as UTF-8; username, key, idcard and userid
						// go in as stored, with null turned into an empty value. If encoding
						// throws, realname is dropped but the later parameters still follow.
						try {
							realURL += "&realname=" + URLEncoder.encode(userInfo.getName(), "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					realURL += "&key=" + (userInfo.getMailsessionid() == null ? "" : userInfo.getMailsessionid());
					realURL += "&idcard=" + (userInfo.getIdcard() == null ? "" : userInfo.getIdcard());
					realURL += "&userid=" + (userInfo.getUserid() == null ? "" : userInfo.getUserid());
				}
			}
			
			webView.loadUrl(realURL);
	        
		}
	}

}
