package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;

class PayUrlClient extends WebViewClient {

	final LeyouActivity activity;
	
	PayUrlClient(LeyouActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * ReloadHandler clears history again when it handles message 1 and then loads errorPageUrl;
	 * the clearing here also removes the cache, form data and SSL choices.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.stopLoading(); // 停止加载
		view.clearView(); // 清空内容
		activity.webView.clearCache(true);
		activity.webView.clearFormData();
		activity.webView.clearHistory();
		activity.webView.clearMatches();
		activity.webView.clearSslPreferences();
		activity.webView.clearView();
		activity.webView.clearDisappearingChildren();
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;

		// Runs for every URL that reaches this method, including non-web schemes.
		CookieUtil.syncCookie(activity, url);
		if (url.startsWith("file://") || url.startsWith("ftp://") || url.startsWith("http://") || url.startsWith("https://")) {
			// 网页应用
			result = false;
		} else if (url.startsWith("wechatpay://pay")) {
			String queryString = url.substring("wechatpay://pay".length());
			Map<String, String> params = activity.parseQuery(queryString);
			String prepayId = "";
			String nonceStr = "";
			String timestamp = "";
			String sign = "";
			if (params.containsKey("prepayid")) {
				prepayId = params.get("prepayid");
			}

			if (params.containsKey("noncestr")) {
				nonceStr = params.get("noncestr");
			}

			if (params.containsKey("timestamp")) {
				timestamp = params.get("timestamp");
			}

			if (params.containsKey("sign")) {
				sign = params.get("sign");
			}

			activity.showWeChatDialog(prepayId, nonceStr, timestamp, sign);
			result = false;
		} else if (url.startsWith("quickalipay://pay")) {
			String queryString;
			try {
				// The + 1 skips the ? that follows the scheme, leaving the bare query.
				queryString = url.substring("quickalipay://pay".length() + 1);

				Map<String, String> params = activity.parseQuery(queryString);
				// signedstr moves to sign wrapped in double quotes, and sign_type is set to "RSA"
				// in quotes; the loop below leaves both undecoded.
				params.put("sign", "\"" + params.get("signedstr") + "\"");
				params.put("sign_type", "\"RSA\"");
				params.remove("signedstr");
				String[] keyArray = { "_input_charset",
						"body",
						"it_b_pay",
						"notify_url",
						"out_trade_no",
						"partner",
						"payment_type",
						"seller_id",
						"service",
						"show_url",
						"subject",
						"total_fee",
						"sign",
						"sign_type" };
				for (int i = 0; i < keyArray.length; i++) {
					String key = keyArray[i];
					if (key.equalsIgnoreCase("sign") || key.equalsIgnoreCase("sign_type")) {
						// 签名字段保持原样
					} else {
						params.put(key, URLDecoder.decode(params.get(key), "utf-8"));
						if (key.equalsIgnoreCase("notify_url") || key.equalsIgnoreCase("show_url")) {
							// Notify_url和Show_url需要进行编码处理
							params.put(key, "\"" + URLEncoder.encode(params.get(key).replaceAll("\"", ""), "utf-8") + "\"");
						}
					}
				}
				// Keys not in keyArray are dropped, and keyArray sets the order of the string
				// passed to the dialog.
				String queryString2 = activity.buildQueryString(params, keyArray);
				activity.showAlipayDialog(queryString2);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			result = false;
		} else {
			// 应用软件
			Intent intent;
			// Other schemes open in whatever app handles them; returning true stops the WebView
			// from loading the URL, even when no app is found.
			Uri uri = Uri.parse(url);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(uri);// 设置跳转的网址
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			result = true;
		}

		return result;
	}
}
