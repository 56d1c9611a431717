/*
 * Shows a web page named by intent extras in a WebView with JavaScript, DOM storage, a database
 * and an app cache kept under the app's private directories. onCreate builds the address with
 * userUrl, syncs cookies for it through CookieUtil and then loads it. AppActivityWebClient
 * replaces pages that fail with the local error page. The back key walks the page history, but it
 * closes the screen from the error page or when there is no history left.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;

/**
 * 网页应用：extras title、webURL、urlFlag。urlFlag为false时在地址后附加当前用户的
 * username、realname、key、idcard、userid。
 */
public class AppActivity extends BaseActivity {

	public static String errorPageUrl = "file:///android_asset/404.html";

	protected WebView webView;

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("webURL");
		// Defaults to false, so a caller that leaves out urlFlag gets the user's details appended.
		boolean urlFlag = intent.getBooleanExtra("urlFlag", false);
		AppLogger.log("title=" + title + ",webURL=" + url);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		findViewById(R.id.back).setOnClickListener(new AppBackClickListener(this));

		webView = (WebView) findViewById(R.id.webcontent);
		webView.setPadding(0, 10, 0, 10);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(getDir("database", MODE_PRIVATE).getPath());
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(getDir("cache", MODE_PRIVATE).getPath());
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new AppActivityWebClient());

		// With a null or empty webURL the web view stays blank.
		if (url != null && url.length() > 0) {
			String weburl = userUrl(url, urlFlag);
			// Cookies are synced for the final address before loading, so the first request
			// already carries them.
			CookieUtil.syncCookie(this, weburl);
			webView.loadUrl(weburl);
		}
	}

	/**
	 * The page's address with the user's name, real name, mail key, ID card and id appended, unless urlFlag
	 * asks for the address as given.
	 */
	static String userUrl(String url, boolean urlFlag) {
		if (urlFlag) {
			return url;
		}
		// The separator depends on whether the address has a query string: a/b becomes
		// a/b?username=..., and a/b?x=1 becomes a/b?x=1&username=...
		String weburl = url + (url.indexOf("?") > -1 ? "&" : "?");
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		// With no saved user the address ends in a bare ? or &.
		if (null != userInfo) {
			weburl += "username=" + (userInfo.getUsername() == null ? "" : userInfo.getUsername());
			// Only the real name is URL-encoded; the other values are appended as stored, and a
			// null one becomes an empty value.
			if (userInfo.getName() == null || userInfo.getName().length() == 0) {
				weburl += "&realname=";
			} else {
				try {
					weburl += "&realname=" + URLEncoder.encode(userInfo.getName(), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			weburl += "&key=" + (userInfo.getMailsessionid() == null ? "" : userInfo.getMailsessionid());
			weburl += "&idcard=" + (userInfo.getIdcard() == null ? "" : userInfo.getIdcard());
			weburl += "&userid=" + (userInfo.getUserid() == null ? "" : userInfo.getUserid());
		}
		return weburl;
	}

	/**
	 * 清除网页缓存
	 */
	protected void clearCache() {
		if (webView != null) {
			webView.clearCache(true);
			webView.clearHistory();
			webView.clearFormData();
		}
		// Also deletes the web view database files by name, whether or not webView exists.
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// From the error page the key closes the screen instead of going back.
			if (webView != null && !errorPageUrl.equals(webView.getUrl()) && webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
