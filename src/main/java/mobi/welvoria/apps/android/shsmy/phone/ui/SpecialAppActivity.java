/*
 * Hosts a web app. onCreate configures the WebView, attaches the error client and download
 * listener, then loads the URL built by AppActivity.userUrl after syncing cookies for it. Load
 * errors reach the handler through SpecialWebViewClient, and the back key walks the WebView
 * history.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;

/**
 * 专题网页应用（社区说等）：extras title、webURL、urlFlag；网页中的下载保存到SD卡后打开。
 */
public class SpecialAppActivity extends BaseActivity {

	/**
	 * Static, so it is one value for every instance; the back-key check compares the current URL
	 * with it.
	 */
	public static String errorPageUrl = "file:///android_asset/404.html";

	WebView webView;

	Handler handler = new SpecialHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		Intent intent = getIntent();
		String url = intent.getStringExtra("webURL");
		boolean urlFlag = intent.getBooleanExtra("urlFlag", false);
		((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
		findViewById(R.id.back).setOnClickListener(new SpecialFinishClickListener(this));

		webView = (WebView) findViewById(R.id.webcontent);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new SpecialWebViewClient(this));
		webView.setDownloadListener(new ApkDownloadStartListener(this));

		// A missing or empty webURL loads nothing, and the WebView stays blank.
		if (url != null && url.length() > 0) {
			String weburl = AppActivity.userUrl(url, urlFlag);
			// Cookies are synced before loadUrl so that the first request carries them.
			CookieUtil.syncCookie(this, weburl);
			webView.loadUrl(weburl);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the error page, or with no history, back closes the screen. So from 404.html the
			// key finishes instead of going back to the page that failed.
			if (webView != null && !errorPageUrl.equals(webView.getUrl()) && webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			// Returning true consumes the key so the default back handling does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
