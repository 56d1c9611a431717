/*
 * Hosts one web page in a WebView and turns the page's actions into native work. onCreate loads
 * the intent's address, optionally with user name and token, and PayLinkWebViewClient intercepts
 * pay links and unknown schemes. Confirmation dialogs lead to doWeiXinPayAction or
 * doAlipaysPayAction. The Alipay call runs on AlipayPayThread and reports back through
 * AlipayResultHandler on the main looper, which reloads the gateway page, as doWeiXinPayReturn
 * does. DownloaderTask saves downloads into external storage and opens them, and the nested
 * helpers all hold the activity and call its package-private methods.
 */
package com.belvalin.eshimin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.d;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.ShareActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.PackageUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.PayResult;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * A web service page of the eshimin channels (extras title, webURL, needToken, urlFlag). Links
 * "wechatpay://pay?..." and "quickalipay://pay?..." pay through WeChat or Alipay (PayLinkWebViewClient);
 * downloads are saved to the SD card and opened. Pages reach the app through the JS objects
 * SmyJavaScriptClient and SmyLeyouJavaScriptClient.
 */
public class WebAppActivity extends Activity {
	/**
	 * Set in onCreate and cleared in onDestroy only by the same activity, so getInstance returns
	 * the most recently created screen that is still alive, or null.
	 */
	private static WebAppActivity instance;
	WebView mContentWebView;
	/**
	 * Built once per activity from AppConfig.weixinAppId; doWeiXinPayAction hands its request to
	 * it.
	 */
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
		// Both JS objects and both clients are attached before the first loadUrl, so the first
		// page can already use them.
		mContentWebView.addJavascriptInterface(new SmyJavaScriptClient(this), "SmyJavaScriptClient");
		mContentWebView.addJavascriptInterface(new SmyLeyouJavaScriptClient(this), "SmyLeyouJavaScriptClient");
		mContentWebView.setWebViewClient(new PayLinkWebViewClient(this));
		mContentWebView.setDownloadListener(new MyWebViewDownLoadListener(this));
		// A missing or empty webURL leaves the WebView blank; otherwise cookies are synced for the
		// final address, token included, before it is loaded.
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
		// The user is loaded even when needToken is false; without a logged-in user the address
		// comes back unchanged.
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (!needToken || userInfo == null) {
			return url;
		}
		// Example: "/p?x=1" with user "u" and token "t" gives "/p?x=1&username=u&token=t". A null
		// name or token becomes an empty value, and nothing is URL-encoded.
		return url + (url.indexOf("?") > -1 ? "&" : "?") + "username=" + (userInfo.getUsername() == null ? "" : userInfo.getUsername())
				+ "&token=" + (userInfo.getToken() == null ? "" : userInfo.getToken());
	}

	/**
	 * "?a=1&b=2" or "a=1&b=2" into a map (a key without "=" maps to "").
	 */
	Map<String, String> getURLParams(String query) {
		// Example: "?a=1&b&=3&a=2=x" gives {a="2=x", b=""}. The later duplicate replaces the
		// earlier one, only the first "=" splits, and "=3" is dropped for its empty key; an empty
		// query yields an empty map.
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
		// Example: map {a=1, b=2} with keys [b, a] gives "b=2&a=1"; map entries not named in keys
		// are left out, and the order comes only from keys.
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
		// Without the WeChat package the dialog only informs and offers cancel, so no payment
		// starts.
		if (PackageUtil.isPackageInstalled("com.tencent.mm", this)) {
			builder.setTitle("微信支付提示");
			builder.setMessage("您要使用微信对当前账单进行支付吗？");
			builder.setNeutralButton("确定", new WeiXinPayConfirmListener(this, prepayId, nonceStr, timeStamp, sign));
		} else {
			builder.setTitle("支付环境提示");
			builder.setMessage("您需要安装微信以完成支付");
		}
		builder.setNegativeButton("取消", new PayCancelListener(this));
		builder.create().show();
	}

	void checkAliPayApp(String orderInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// If Alipay is missing, the neutral button opens its help site in a browser instead of
		// paying.
		if (PackageUtil.isPackageInstalled("com.eg.android.AlipayGphone", this)) {
			builder.setTitle("支付宝支付提示");
			builder.setMessage("您要使用支付宝对当前账单进行支付吗？");
			builder.setNeutralButton("确定", new AlipayConfirmListener(this, orderInfo));
		} else {
			builder.setTitle("支付环境提示");
			builder.setMessage("您需要安装支付宝钱包以完成支付，点击确定进入支付宝钱包官方网站");
			builder.setNeutralButton("确定", new AlipaySiteListener(this));
		}
		builder.setNegativeButton("取消", new PayCancelListener(this));
		builder.create().show();
	}

	void doAlipaysPayAction(String orderInfo) {
		// The handler is bound to the main looper, so the toast and page reload it triggers run on
		// the UI thread while the call on d runs on AlipayPayThread.
		Handler handler = new AlipayResultHandler(this, getMainLooper());
		new AlipayPayThread(this, orderInfo, handler).start();
	}

	void doWeiXinPayAction(String prepayId, String nonceStr, String timeStamp, String sign) {
		// The request is filled from AppConfig and from the four values taken from the wechatpay
		// link, then passed to weChatApi; nothing comes back here.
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
		// Code 0 counts as success and reloads the gateway page for the user (empty name when
		// logged out), -2 as a user cancel, and any other code shows a failure toast.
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
		// Back walks the page history first; only on the first page does it fall through to the
		// activity's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mContentWebView != null && mContentWebView.canGoBack()) {
			mContentWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have stored itself, so the field is cleared only while it
		// still points here.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Decides, for each address the page navigates to, whether the WebView loads it or the app
	 * handles it.
	 */
	static class PayLinkWebViewClient extends WebViewClient {
		final WebAppActivity activity;

		PayLinkWebViewClient(WebAppActivity webAppActivity) {
			activity = webAppActivity;
		}

		public void onPageFinished(WebView webview, String s) {
			super.onPageFinished(webview, s);
		}

		public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
			super.onPageStarted(webview, s, bitmap);
		}

		public void onReceivedError(WebView webview, int i, String s, String s1) {
			super.onReceivedError(webview, i, s, s1);
		}

		public boolean shouldOverrideUrlLoading(WebView webview, String s) {
			boolean flag = true;
			// Every address is logged and gets its cookies synced before the scheme check, pay
			// links included.
			AppLogger.log((new StringBuilder()).append("url=").append(s).toString());
			CookieUtil.syncCookie(activity, s);
			// file, ftp, http and https return false so the WebView loads them itself; every other
			// scheme falls into the branches below.
			if (!s.startsWith("file://") && !s.startsWith("ftp://") && !s.startsWith("http://") && !s.startsWith("https://")) {
				if (s.startsWith("wechatpay://pay")) {
					Map map = activity.getURLParams(s.substring("wechatpay://pay".length()));
					String s5 = "";
					if (map.containsKey("prepayid"))
						s5 = (String) map.get("prepayid");
					String s2 = "";
					if (map.containsKey("noncestr"))
						s2 = (String) map.get("noncestr");
					String s3 = "";
					if (map.containsKey("timestamp"))
						s3 = (String) map.get("timestamp");
					String s4 = "";
					if (map.containsKey("sign"))
						s4 = (String) map.get("sign");
					activity.checkWeiXinPayApp(s5, s2, s3, s4);
					flag = false;
				} else if (s.startsWith("quickalipay://pay")) {
					try {
						Map map1 = activity.getURLParams(s.substring(1 + "quickalipay://pay".length()));
						// The signed string moves to sign wrapped in double quotes, sign_type is
						// fixed to a quoted RSA, and signedstr is removed so it never reaches the
						// order string.
						map1.put("sign", (new StringBuilder()).append("\"").append((String) map1.get("signedstr")).append("\"").toString());
						map1.put("sign_type", "\"RSA\"");
						map1.remove("signedstr");
						// The order of this array fixes the order of the fields in the string
						// handed to checkAliPayApp.
						String as[] = (new String[] {
								"_input_charset", "body", "it_b_pay", "notify_url", "out_trade_no", "partner", "payment_type", "seller_id",
								"service", "show_url", "subject", "total_fee", "sign", "sign_type"
						});
						for (int i = 0; i < as.length; i++) {
							String s1 = as[i];
							// Every field but sign and sign_type is URL-decoded; notify_url and
							// show_url are then stripped of double quotes, encoded again and
							// quoted, so "a%20b" becomes "a b", then a+b in quotes.
							if (!s1.equalsIgnoreCase("sign") && !s1.equalsIgnoreCase("sign_type")) {
								map1.put(s1, URLDecoder.decode((String) map1.get(s1), "utf-8"));
								if (s1.equalsIgnoreCase("notify_url") || s1.equalsIgnoreCase("show_url"))
									map1.put(s1, (new StringBuilder()).append("\"").append(URLEncoder.encode(((String) map1.get(s1)).replaceAll("\"", ""), "utf-8"))
											.append("\"").toString());
							}
						}

						String s6 = activity.getURLString(map1, as);
						activity.checkAliPayApp(s6);
					} catch (UnsupportedEncodingException unsupportedencodingexception) {
						unsupportedencodingexception.printStackTrace();
					}
					flag = false;
				} else {
					// Any other scheme goes to a VIEW intent in a new task and the method returns
					// true so the WebView skips it; with no app to take it, the address is only
					// logged.
					Uri uri = Uri.parse(s);
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.addCategory("android.intent.category.DEFAULT");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(uri);
					try {
						activity.startActivity(intent);
					} catch (ActivityNotFoundException activitynotfoundexception) {
						AppLogger.log((new StringBuilder()).append("no activity for url=").append(s).toString());
					}
				}
			} else {
				flag = false;
			}
			return flag;
		}
	}

	/**
	 * Any exception while starting the payment is swallowed, so the dialog simply closes.
	 */
	static class AlipayConfirmListener implements android.content.DialogInterface.OnClickListener {
		final WebAppActivity activity;
		final String orderInfo;

		AlipayConfirmListener(WebAppActivity webAppActivity, String s) {
			activity = webAppActivity;
			orderInfo = s;
		}

		public void onClick(DialogInterface dialogInterface, int i) {
			try {
				activity.doAlipaysPayAction(orderInfo);
				return;
			} catch (Exception exception) {
				return;
			}
		}
	}

	static class AlipaySiteListener implements android.content.DialogInterface.OnClickListener {
		final WebAppActivity activity;

		AlipaySiteListener(WebAppActivity webAppActivity) {
			activity = webAppActivity;
		}

		public void onClick(DialogInterface dialogInterface, int i) {
			try {
				Uri uri = Uri.parse("http://m.alipay.com/help/queryMobilePlat.htm");
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				activity.startActivity(intent);
				return;
			} catch (Exception exception) {
				return;
			}
		}
	}

	static class PayCancelListener implements android.content.DialogInterface.OnClickListener {
		final WebAppActivity activity;

		PayCancelListener(WebAppActivity webAppActivity) {
			activity = webAppActivity;
		}

		public void onClick(DialogInterface dialogInterface, int i) {
		}
	}

	/**
	 * Acts only on message 1, the one AlipayPayThread sends: the PayResult text is toasted and the
	 * gateway page for the logged-in user, or the bare gateway address, is loaded.
	 */
	static class AlipayResultHandler extends Handler {
		final WebAppActivity activity;

		AlipayResultHandler(WebAppActivity webAppActivity, Looper looper) {
			super(looper);
			activity = webAppActivity;
		}

		public void handleMessage(Message message) {
			switch (message.what) {
				case 1:
					PayResult payresult = new PayResult((String) message.obj);
					SingleToastUtil.makeToast(activity, payresult.getResult(), Toast.LENGTH_LONG).show();
					UserInfo userinfo = UserSessionManager.getInstance().loadUserInfo();
					String s1 = AppConfig.gatewayUrl;
					String s;
					if (userinfo != null)
						s = (new StringBuilder()).append(s1).append(userinfo.getUsername()).toString();
					else
						s = s1;
					activity.mContentWebView.loadUrl(s);
					break;
				default:
					break;
			}
		}
	}

	static class AlipayPayThread extends Thread {
		final WebAppActivity activity;
		final Handler handler;
		final String orderInfo;

		AlipayPayThread(WebAppActivity webAppActivity, String s, Handler handler1) {
			activity = webAppActivity;
			orderInfo = s;
			handler = handler1;
		}

		/**
		 * Runs the call on d off the main thread and posts its string result to the handler as
		 * message 1.
		 */
		public void run() {
			String s = (new d(activity)).a(orderInfo);
			Message message = new Message();
			message.what = 1;
			message.obj = s;
			handler.sendMessage(message);
		}
	}

	static class WeiXinPayConfirmListener implements android.content.DialogInterface.OnClickListener {
		final WebAppActivity activity;
		final String nonceStr;
		final String prepayId;
		final String sign;
		final String timeStamp;

		WeiXinPayConfirmListener(WebAppActivity webAppActivity, String s, String s1, String s2, String s3) {
			activity = webAppActivity;
			prepayId = s;
			nonceStr = s1;
			timeStamp = s2;
			sign = s3;
		}

		public void onClick(DialogInterface dialogInterface, int i) {
			try {
				activity.doWeiXinPayAction(prepayId, nonceStr, timeStamp, sign);
				return;
			} catch (Exception exception) {
				return;
			}
		}
	}

	/**
	 * Downloads the one address given to execute on a worker thread into external storage, then
	 * opens the saved file; a progress dialog covers the run.
	 */
	static class DownloaderTask extends AsyncTask<String, Void, String> {
		final WebAppActivity activity;
		ProgressDialog mDialog;

		public DownloaderTask(WebAppActivity webAppActivity) {
			activity = webAppActivity;
		}

		private void closeProgressDialog() {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}

		/**
		 * Compares canonical paths, so ".." and symbolic links are resolved first; the trailing
		 * separator keeps a sibling such as "/sd2/x" from matching base "/sd". An IOException
		 * counts as outside.
		 */
		private static boolean isInsideDirectory(File dir, File file) {
			try {
				String base = dir.getCanonicalPath();
				String path = file.getCanonicalPath();
				return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
			} catch (IOException ioexception) {
				return false;
			}
		}

		private String getMIMEType(File file) {
			String s = file.getName();
			String s1 = s.substring(1 + s.lastIndexOf("."), s.length()).toLowerCase();
			String s2;
			if (s1.equals("pdf"))
				s2 = "application/pdf";
			else if (s1.equals("m4a") || s1.equals("mp3") || s1.equals("mid") || s1.equals("xmf") || s1.equals("ogg") || s1.equals("wav"))
				s2 = "audio/*";
			else if (s1.equals("3gp") || s1.equals("mp4"))
				s2 = "video/*";
			else if (s1.equals("jpg") || s1.equals("gif") || s1.equals("png") || s1.equals("jpeg") || s1.equals("bmp"))
				s2 = "image/*";
			else if (s1.equals("apk"))
				s2 = "application/vnd.android.package-archive";
			else
				s2 = "*/*";
			return s2;
		}

		private void showProgressDialog() {
			// One dialog per task; the back key dismisses it, which clears mDialog through
			// DialogDismissListener but does not stop the download.
			if (mDialog == null) {
				mDialog = new ProgressDialog(activity);
				mDialog.setProgressStyle(0);
				mDialog.setMessage("\u6B63\u5728\u4E0B\u8F7D\uFF0C\u8BF7\u7B49\u5F85...");
				mDialog.setIndeterminate(false);
				mDialog.setCancelable(true);
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.setOnDismissListener(new DialogDismissListener(this));
				mDialog.show();
			}
		}

		protected String doInBackground(String as[]) {
			// The file name is the last path segment without its query, URL-decoded:
			// "/files/my%20app.apk?v=3" becomes "my app.apk".
			String s = as[0];
			String s1 = s.substring(1 + s.lastIndexOf("/"));
			int j = s1.lastIndexOf("?");
			String i;
			if (j > -1)
				i = s1.substring(0, j);
			else
				i = s1;

			try {
				i = URLDecoder.decode(i, "utf-8");
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
			}

			File file = Environment.getExternalStorageDirectory();
			File file1 = new File(file, i);
			// A decoded name such as "../x" that resolves outside external storage returns null,
			// which onPostExecute reports as an error.
			if (!isInsideDirectory(file, file1))
				return null;
			// An existing file of that name is reused without contacting the server.
			if (!file1.exists()) {
				String s2 = i;
				DefaultHttpClient defaulthttpclient;
				HttpGet httpget;
				try {
					defaulthttpclient = new DefaultHttpClient();
					httpget = new HttpGet(s);
					HttpResponse httpresponse = defaulthttpclient.execute(httpget);
					// Any status other than 200, any exception, or a file that writeToSDCard did
					// not create gives null.
					if (200 != httpresponse.getStatusLine().getStatusCode()) {
						s2 = null;
					} else {
						InputStream inputstream = httpresponse.getEntity().getContent();
						writeToSDCard(i, inputstream);
						inputstream.close();
						s2 = file1.exists() ? i : null;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					s2 = null;
				}
				i = s2;
			}
			return i;
		}

		public Intent getFileIntent(File file) {
			Uri uri = Uri.fromFile(file);
			String s = getMIMEType(file);
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, s);
			return intent;
		}

		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Runs on the UI thread: closes the dialog, then either shows the error toast or opens the
		 * saved file, found by name under the external storage root.
		 */
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			closeProgressDialog();
			if (s == null) {
				SingleToastUtil.makeToast(activity, "\u8FDE\u63A5\u9519\u8BEF\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01", Toast.LENGTH_LONG).show();
			} else {
				SingleToastUtil.makeToast(activity, "\u4E0B\u8F7D\u5B8C\u6210\uFF0C\u5B89\u88C5\u5E94\u7528\u3002", Toast.LENGTH_LONG).show();
				File file = Environment.getExternalStorageDirectory();
				File file1 = new File(file, s);
				Intent intent = getFileIntent(file1);
				activity.startActivity(intent);
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		protected void onProgressUpdate(Void avoid[]) {
			super.onProgressUpdate(avoid);
		}

		public void writeToSDCard(String s, InputStream inputstream) {
			// Nothing is written unless storage is mounted, and doInBackground then returns null
			// because the file does not exist.
			if (Environment.getExternalStorageState().equals("mounted")) {
				File file = Environment.getExternalStorageDirectory();
				File file1 = new File(file, s);
				if (!isInsideDirectory(file, file1))
					return;
				FileOutputStream fileoutputstream = null;
				try {
					fileoutputstream = new FileOutputStream(file1);
					// Copies in 2048-byte chunks until read returns -1.
					byte abyte0[] = new byte[2048];
					do {
						int i = inputstream.read(abyte0);
						if (i == -1)
							break;
						fileoutputstream.write(abyte0, 0, i);
					} while (true);
					fileoutputstream.flush();
					fileoutputstream.close();
				} catch (FileNotFoundException filenotfoundexception) {
					filenotfoundexception.printStackTrace();
				} catch (IOException ioexception) {
					// After a read or write failure the partial file is deleted, so the exists
					// check in doInBackground reports failure instead of opening a truncated file.
					ioexception.printStackTrace();
					if (fileoutputstream != null) {
						try {
							fileoutputstream.close();
						} catch (IOException closeexception) {
						}
					}
					file1.delete();
				}
			}
		}

		static class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
			final DownloaderTask task;

			DialogDismissListener(DownloaderTask downloaderTask) {
				task = downloaderTask;
			}

			public void onDismiss(DialogInterface dialogInterface) {
				// Keeps closeProgressDialog from dismissing a dialog that is already gone and lets
				// showProgressDialog build a fresh one.
				task.mDialog = null;
			}
		}
	}

	static class MyWebViewDownLoadListener implements DownloadListener {
		final WebAppActivity activity;

		MyWebViewDownLoadListener(WebAppActivity webAppActivity) {
			activity = webAppActivity;
		}

		public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
			// Only the address is used; user agent, content disposition, MIME type and length are
			// ignored. Without mounted storage a toast is shown and nothing downloads.
			if (!Environment.getExternalStorageState().equals("mounted")) {
				SingleToastUtil.makeToast(activity, "\u9700\u8981SD\u5361\u3002", Toast.LENGTH_LONG).show();
			} else {
				DownloaderTask downloaderTask = new DownloaderTask(activity);
				downloaderTask.execute(new String[] {
						s
				});
			}
		}
	}

	public static final class SmyJavaScriptClient {
		final WebAppActivity activity;

		SmyJavaScriptClient(WebAppActivity webAppActivity) {
			activity = webAppActivity;
		}

		@JavascriptInterface
		public void backToCarBilling() {
			// Returns RESULT_OK to the screen that started this one before closing.
			activity.setResult(RESULT_OK);
			activity.finish();
		}

		@JavascriptInterface
		public int isAppInstalled(String s) {
			// Reports 1 or 0 rather than a boolean; an unknown package name throws
			// NameNotFoundException and also gives 0.
			int i;
			try {
				if (activity.getPackageManager().getPackageInfo(s, 0) != null) {
					i = 1;
				} else {
					i = 0;
				}
			} catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
				i = 0;
			}

			return i;
		}

		@JavascriptInterface
		public void share(String s, String s1, String s2, String s3) {
			// Arguments are positional: title, text, image address and share address, passed on
			// under request code 100.
			Intent intent = new Intent(activity, ShareActivity.class);
			intent.putExtra("title", s);
			intent.putExtra("text", s1);
			intent.putExtra("imgUrl", s2);
			intent.putExtra("shareurl", s3);
			activity.startActivityForResult(intent, 100);
		}

		@JavascriptInterface
		public void startApp(String s, String s1, String s2, String s3) {
			// The second to fourth arguments go into the bundle as userName, authCode and idCard,
			// for a component named explicitly by package and class.
			Bundle bundle = new Bundle();
			bundle.putString("idCard", s3);
			bundle.putString("authCode", s2);
			bundle.putString("userName", s1);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.ThirdPartyCallActivity");
			intent.addCategory("android.intent.category.ThirdPartyCallActivity");
			intent.setComponent(new ComponentName("com.smilingmobile.reader", "com.smilingmobile.reader.ui.MainActivity"));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	public static final class SmyLeyouJavaScriptClient {
		final WebAppActivity activity;

		SmyLeyouJavaScriptClient(WebAppActivity webAppActivity) {
			activity = webAppActivity;
		}

		@JavascriptInterface
		public void close() {
			// Closes without setting a result, unlike backToCarBilling.
			activity.finish();
		}

		@JavascriptInterface
		public void share(String s, String s1, String s2, String s3) {
			Intent intent = new Intent(activity, ShareActivity.class);
			intent.putExtra("title", s);
			intent.putExtra("text", s1);
			intent.putExtra("imgUrl", s2);
			intent.putExtra("shareurl", s3);
			activity.startActivityForResult(intent, 100);
		}
	}
}
