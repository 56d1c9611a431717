/*
 * Hosts a WebView page and connects it to native payment dialogs and image picking. onCreate
 * configures the WebView, attaches the JavaScript bridge, ChooserChromeClient, the download
 * listener and PayUrlClient, then loads the start URL, adding user fields unless urlFlag is set.
 * PayUrlClient parses payment links with parseQuery and calls the dialog methods, whose listeners
 * call back into startAlipayPay or sendWeChatPayRequest. The helper classes read and write the
 * package-private fields webView, handler and mUploadMessage directly, so those fields are state
 * shared with them.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.PackageUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class LeyouActivity extends BaseActivity {

	private static LeyouActivity instance;
	/*
	 * 微信支付
	 */
	private com.tencent.b.b.g.a_2 weChatApi; // 用于和微信终端通信
	/*
	 * 错误业务代码直接跳转地址
	 */
	public static String errorPageUrl = "file:///android_asset/404.html";
	private final int REQUEST_CODE = 100;// 请求码，用于从其他activity返回时判断来源
	/**
	 * Set by ChooserChromeClient and answered once, then set back to null, in onActivityResult.
	 */
	ValueCallback<Uri> mUploadMessage;
	/**
	 * Must match the request code 2 that ChooserChromeClient passes to startActivityForResult, or
	 * picked files never reach the page.
	 */
	private final int FILECHOOSER_RESULTCODE = 2;

	WebView webView;

	/**
	 * Built on the thread that creates the activity; PayUrlClient sends it message 1 on a load
	 * error to show errorPageUrl.
	 */
	protected Handler handler = new ReloadHandler(this);

	/**
	 * Joins key=value pairs in keyArray order with & and no encoding; a key missing from params
	 * writes the text null, e.g. keys {a, b} with only a=1 give "a=1&b=null".
	 */
	final String buildQueryString(Map<String, String> params, String[] keyArray) {
		String queryString = "";
		for (int i = 0; i < keyArray.length; i++) {
			String key = keyArray[i];
			String value = params.get(key);
			if (queryString.length() > 0) {
				queryString += "&";
			}
			queryString += key + "=" + value;
		}
		return queryString;
	}

	/**
	 * The neutral button starts payment only when the wallet package is installed and otherwise
	 * goes to PayHelpClickListener; cancel always goes to PayListCancelListener.
	 */
	final void showAlipayDialog(final String signedOrderInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		if (PackageUtil.isPackageInstalled("com.eg.android.AlipayGphone", this)) {
			builder.setTitle("支付宝支付提示");
			builder.setMessage("您要使用支付宝对当前账单进行支付吗？");
			builder.setNeutralButton("确定", new AlipayPayClickListener(this, signedOrderInfo));
		} else {
			builder.setTitle("支付环境提示");
			builder.setMessage("您需要安装支付宝钱包以完成支付，点击确定进入支付宝钱包官方网站");
			builder.setNeutralButton("确定", new PayHelpClickListener(this));
		}

		builder.setNegativeButton("取消", new PayListCancelListener(this));
		builder.create().show();
	}

	/**
	 * Same layout as showAlipayDialog, keyed on the WeChat package; the four signed values are
	 * passed to the click listener unchanged.
	 */
	final void showWeChatDialog(final String prepayId, final String nonceStr, final String timestamp, final String sign) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		if (PackageUtil.isPackageInstalled("com.tencent.mm", this)) {
			builder.setTitle("微信支付提示");
			builder.setMessage("您要使用微信对当前账单进行支付吗？");
			builder.setNeutralButton("确定", new WeChatPayClickListener(this, prepayId, nonceStr, timestamp, sign));
		} else {
			builder.setTitle("支付环境提示");
			builder.setMessage("您需要安装微信以完成支付，点击确定进入微信官方网站");
			builder.setNeutralButton("确定", new WeChatInstallClickListener(this));
		}

		builder.setNegativeButton("取消", new PayListCancelListener(this));
		builder.create().show();
	}

	/**
	 * The handler uses the main looper so the toast and WebView reload run on the UI thread, while
	 * the payment call runs on the new thread.
	 */
	final void startAlipayPay(final String signedOrderInfo) {
		Handler mHandler = new AlipayResultHandler(this, this.getMainLooper());
		Thread payThread = new AlipayPayThread(this, signedOrderInfo, mHandler);
		payThread.start();
	}

	/**
	 * weChatApi is assigned in onCreate, so this needs onCreate to have run first; "Sign=WXPay" is
	 * a fixed literal and the other fields come from AppConfig and the page link.
	 */
	final void sendWeChatPayRequest(final String prepayId, final String nonceStr, final String timestamp, final String sign) {
		weChatApi.d();

		com.tencent.b.b.f.a_2 req = new com.tencent.b.b.f.a_2();
		req.c = AppConfig.weixinAppId;
		req.d = AppConfig.appIdNumber;
		req.h = "Sign=WXPay";
		req.e = prepayId;
		req.f = nonceStr;
		req.g = timestamp;
		req.i = sign;
		weChatApi.a(req);
	}

	/**
	 * Takes the text after the first ? (or the whole string if there is none), splits it on & and
	 * then on =, and does not URL-decode. Items with an empty key are dropped, a missing value
	 * becomes "", anything after a second = is lost, and a later duplicate key overwrites an
	 * earlier one. Example: "?a=1&b&=x&c=2=3" gives {a=1, b="", c=2}.
	 */
	final Map<String, String> parseQuery(String url) {
		String queryString = url.substring(url.indexOf("?") + 1);
		String[] queryItems = queryString.split("&");
		Map<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < queryItems.length; i++) {
			String item = queryItems[i];
			String[] keyAndValue = item.split("=");
			String key = "";
			String value = "";
			if (keyAndValue.length > 0 && keyAndValue[0] != null && keyAndValue[0].length() > 0) {
				key = keyAndValue[0];
			}
			if (keyAndValue.length > 1 && keyAndValue[1] != null && keyAndValue[1].length() > 0) {
				value = keyAndValue[1];
			}

			if (key.length() > 0) {
				result.put(key, value);
			}
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLogger.debug("LeyouActivity->onActivityResult()");
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
		} else if (requestCode == FILECHOOSER_RESULTCODE) {
			AppLogger.debug("resultCode == FILECHOOSER_RESULTCODE");
			if (null == mUploadMessage) {
				AppLogger.debug("mUploadMessage=null");
			} else {
				AppLogger.debug("mUploadMessage!=null");
				Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
				AppLogger.debug("data.getData()=" + (data == null ? null : data.getData()));
				String realPath = PersonPhotoActivity.getPathFromUri(this, result);
				Uri fileUri = realPath == null ? null : Uri.fromFile(new File(realPath));
				mUploadMessage.onReceiveValue(fileUri);
				mUploadMessage = null;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.debug("LeyouActivity->onCreate()");
		// 微信
		weChatApi = com.tencent.b.b.g.c.a(this, AppConfig.weixinAppId);
		// 将该app注册到微信
		weChatApi.a(AppConfig.weixinAppId);
		instance = this;
		setContentView(R.layout.activity_leyou);
		String url = this.getIntent().getStringExtra("webURL");
		AppLogger.info(url);
		Boolean urlFlag = this.getIntent().getBooleanExtra("urlFlag", false);
		webView = (WebView)this.findViewById(R.id.lwebView);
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
		
		webView.addJavascriptInterface(new SmyLeyouJavaScriptClient(this), "SmyLeyouJavaScriptClient");
		webView.setWebChromeClient(new ChooserChromeClient(this));

		webView.setDownloadListener(new ApkDownloadStartListener(this));
		webView.setWebViewClient(new PayUrlClient(this));
		if (url != null && url.length() > 0) {
			String weburl;
			if(url.indexOf("?") > -1){
				weburl = url + "&";
			}else{
				weburl = url + "?";
			}

			// When urlFlag is false, username, realname, key, idcard and userid are appended, with
			// null fields sent empty and only realname URL-encoded; with no stored user the URL
			// keeps its trailing ? or &. When urlFlag is true, the URL is loaded exactly as given.
			if(!urlFlag){
				UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
				if(null != userInfo){
					weburl += "username=" + (userInfo.getUsername() == null ? "" : userInfo.getUsername());
					if(userInfo.getName() == null || userInfo.getName().length() == 0){
						weburl += "&realname=";
					}else{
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
			}else{
				weburl = url;
			}
			CookieUtil.syncCookie(this, weburl);
			webView.loadUrl(weburl);
		}
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	/**
	 * Back closes the activity when the error page is showing, goes back in WebView history when
	 * it can, and closes otherwise. Other keys return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null) {
				if (errorPageUrl.equals(webView.getUrl()) == true) {
					finish();
				} else {
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				}
			} else {
				finish();
			}
		} else {
			flag = false;
		}
		return flag;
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
