package com.belvalin.eshimin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.PackageUtil;

/**
 * A web service page of the eshimin channels (extras title, webURL, needToken, urlFlag). Links
 * "wechatpay://pay?..." and "quickalipay://pay?..." pay through WeChat or Alipay (WebAppActivity$3);
 * downloads are saved to the SD card and opened. Pages reach the app through the JS objects
 * SmyJavaScriptClient and SmyLeyouJavaScriptClient.
 */
public class WebAppActivity extends Activity {
	private static WebAppActivity instance;
	WebView mContentWebView;
	private com.tencent.b.b.g.a_2 weChatApi;

	public static WebAppActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		weChatApi = com.tencent.b.b.g.c.a(this, AppConfig.weixinAppId);
		weChatApi.a(AppConfig.weixinAppId);
		setContentView(R.layout.e_activity_webapp);
		TextView title = (TextView) findViewById(R.id.textView_title);
		title.setText(getIntent().getStringExtra("title"));
		mContentWebView = (WebView) findViewById(R.id.webView);
		WebSettings settings = mContentWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		mContentWebView.addJavascriptInterface(new WebAppActivity$SmyJavaScriptClient(this), "SmyJavaScriptClient");
		mContentWebView.addJavascriptInterface(new WebAppActivity$SmyLeyouJavaScriptClient(this), "SmyLeyouJavaScriptClient");
		mContentWebView.setWebViewClient(new WebAppActivity$3(this));
		mContentWebView.setDownloadListener(new WebAppActivity$MyWebViewDownLoadListener(this));
		String url = getIntent().getStringExtra("webURL");
		if (url != null && url.length() > 0) {
			url = buildUrl(url, getIntent().getBooleanExtra("needToken", false));
			CookieUtil.syncCookie(this, url);
			mContentWebView.loadUrl(url);
		}
	}

	/**
	 * With needToken the logged-in user's name and token are added to the address.
	 */
	private String buildUrl(String url, boolean needToken) {
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (!needToken || userInfo == null) {
			return url;
		}
		return url + (url.indexOf("?") > -1 ? "&" : "?") + "username=" + (userInfo.getUsername() == null ? "" : userInfo.getUsername())
				+ "&token=" + (userInfo.getToken() == null ? "" : userInfo.getToken());
	}

	/**
	 * "?a=1&b=2" or "a=1&b=2" into a map (a key without "=" maps to "").
	 */
	Map<String, String> getURLParams(String query) {
		Map<String, String> map = new HashMap<String, String>();
		if (query.startsWith("?")) {
			query = query.substring(1);
		}
		for (String item : query.split("&")) {
			int i = item.indexOf("=");
			String key = i > -1 ? item.substring(0, i) : item;
			if (key.length() > 0) {
				map.put(key, i > -1 ? item.substring(i + 1) : "");
			}
		}
		return map;
	}

	/**
	 * The values of keys, in that order, as "k1=v1&k2=v2".
	 */
	String getURLString(Map<String, String> map, String[] keys) {
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(key).append("=").append(map.get(key));
		}
		return sb.toString();
	}

	void checkWeiXinPayApp(String prepayId, String nonceStr, String timeStamp, String sign) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (PackageUtil.isPackageInstalled("com.tencent.mm", this)) {
			builder.setTitle("微信支付提示");
			builder.setMessage("您要使用微信对当前账单进行支付吗？");
			builder.setNeutralButton("确定", new WebAppActivity$9(this, prepayId, nonceStr, timeStamp, sign));
		} else {
			builder.setTitle("支付环境提示");
			builder.setMessage("您需要安装微信以完成支付");
		}
		builder.setNegativeButton("取消", new WebAppActivity$6(this));
		builder.create().show();
	}

	void checkAliPayApp(String orderInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (PackageUtil.isPackageInstalled("com.eg.android.AlipayGphone", this)) {
			builder.setTitle("支付宝支付提示");
			builder.setMessage("您要使用支付宝对当前账单进行支付吗？");
			builder.setNeutralButton("确定", new WebAppActivity$4(this, orderInfo));
		} else {
			builder.setTitle("支付环境提示");
			builder.setMessage("您需要安装支付宝钱包以完成支付，点击确定进入支付宝钱包官方网站");
			builder.setNeutralButton("确定", new WebAppActivity$5(this));
		}
		builder.setNegativeButton("取消", new WebAppActivity$6(this));
		builder.create().show();
	}

	void doAlipaysPayAction(String orderInfo) {
		Handler handler = new WebAppActivity$7(this, getMainLooper());
		new WebAppActivity$8(this, orderInfo, handler).start();
	}

	void doWeiXinPayAction(String prepayId, String nonceStr, String timeStamp, String sign) {
		com.tencent.b.b.f.a_2 req = new com.tencent.b.b.f.a_2();
		req.c = AppConfig.weixinAppId;
		req.d = AppConfig.appIdNumber;
		req.h = "Sign=WXPay";
		req.e = prepayId;
		req.f = nonceStr;
		req.g = timeStamp;
		req.i = sign;
		weChatApi.a(req);
	}

	/**
	 * The WeChat payment result (from WXPayEntryActivity): tells the user, and after a payment
	 * shows the gateway page of the user.
	 */
	public void doWeiXinPayReturn(com.tencent.b.b.d.b resp) {
		if (resp.a == 0) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
			UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
			mContentWebView.loadUrl(AppConfig.gatewayUrl + (userInfo == null ? "" : userInfo.getUsername()));
		} else if (resp.a == -2) {
			Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mContentWebView != null && mContentWebView.canGoBack()) {
			mContentWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
