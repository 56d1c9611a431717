/*
 * Reads a payment request as a JSON string from an Intent extra, picks a channel from its
 * "channel" field, and starts that channel's payment: "weixin", "alipay", "uppay" or "wdepay". If
 * there is no request but there is a page URL extra, it shows that page in a WebView instead. The
 * outcome of each channel comes back by a different route: onNewIntent and onResp, a Handler
 * message posted from a background thread, or onActivityResult. Each of these routes reports
 * through setPayResult, which puts pay_result, error_msg and extra_msg into the result Intent and
 * finishes the activity. The flags isWXPay and isWXPayHandled, together with the oncreate counter,
 * let onResume report a "weixin" payment as cancelled when the user returns without a callback.
 */
package com.belvalin.yftpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.d;
import com.tencent.b.b.g.a_2;
import com.tencent.b.b.g.b;
import com.tencent.b.b.g.c;
import com.unionpay.uppay.PayActivity;
import com.belvalin.yftpay.entities.AlipayResult;
import com.belvalin.yftpay.utils.AesCipher;
import com.belvalin.yftpay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements b so this activity can be passed as the second argument of api.a(intent, this); onReq
 * and onResp are the methods it supplies for that role.
 */
public class YFTPayActivity extends Activity implements b {
	public static final String EXTRA_CREDENTIAL = "com.belvalin.yftpay.YFTPayActivity.CREDENTIAL";
	public static final String EXTRA_CHARGE = "com.belvalin.yftpay.YFTPayActivity.CHARGE";
	public static final String EXTRA_PAY_REQUEST_RESULT = "com.belvalin.yftpay.YFTPayActivity.PAY_REQUEST_RESULT";
	public static final String EXTRA_PAY_WEBVIEW = "com.belvalin.yftpay.YFTPayActivity.PAY_WEBVIEW";
	public static final String EXTRA_WEBVIEW_HIDENAV = "hideNav";
	
	/**
	 * Assigned only in WXPay, so onNewIntent forwards intents only after a "weixin" payment has
	 * got that far.
	 */
	private a_2 api;
	private JSONObject jsonObject;
	private ProgressDialog mProgressDialog = null;
	/**
	 * Set by onNewIntent and cleared again at the end of every onResume, so it covers only the
	 * resume that directly follows a new intent.
	 */
	private boolean isWXPayHandled = false;
	private boolean isWXPay = false;

	private boolean hideNav = false;
	/**
	 * Counts onCreate plus every onResume; onResume uses its value to skip the first resume after
	 * creation.
	 */
	private int oncreate = 0;
	
	/**
	 * Starts the work from the launch Intent: a request extra wins over a page URL extra, and if
	 * neither is present nothing is started and the activity stays open with no content.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oncreate ++;
		Intent intent = getIntent();
		String charge = intent.getStringExtra(YFTPayActivity.EXTRA_PAY_REQUEST_RESULT);

		String pay_webview = intent.getStringExtra(YFTPayActivity.EXTRA_PAY_WEBVIEW);
		
		hideNav = intent.getBooleanExtra(YFTPayActivity.EXTRA_WEBVIEW_HIDENAV, false);
		
		if(charge != null){
			try {
				charge = charge.trim();
				LogUtil.d(charge);
				jsonObject = new JSONObject(charge);
	 			// isGivenChannel compares case-insensitively, so "WeiXin" also selects this
	 			// branch; the flag is set before WXPay so that onResume can detect a return with
	 			// no callback.
	 			if (isGivenChannel(jsonObject, "weixin")) {
					// 微信支付
					setWXFlag();
					WXPay(jsonObject);
				} else if (isGivenChannel(jsonObject, "alipay")) {
					// 支付宝支付
					ALIPay(jsonObject);
				} else if (isGivenChannel(jsonObject, "uppay")) {
					// 银联支付
					UPPay(jsonObject);
				} else if (isGivenChannel(jsonObject, "wdepay")) {
					// 易支付
					WDEPay(jsonObject);
				} else {
					// Also reached when "channel" is missing, because isGivenChannel returns false
					// for every name in that case.
					setPayResult("fail", "invalid_data_no_such_channel");
				}
			} catch (JSONException e) {
				// Reached only when the extra is not valid JSON; a missing credential field inside
				// a channel method is reported by that method instead.
				setPayResult("fail", "invalid_credential");
			}
		}else if(pay_webview != null){
			callWebView(pay_webview);
		}
	
	}
	
	@Override
	public void onBackPressed() {
		// Sets only pay_result, unlike setPayResult, so error_msg and extra_msg are absent from
		// this result.
		Intent i = new Intent();
		i.putExtra("pay_result", "用户取消");
		setResult(RESULT_OK, i);
		finish();
		super.onBackPressed();
	}

	/**
	 * Static entry point that lets code holding the activity report a result with empty error and
	 * extra messages.
	 */
	public static void setPayResult(YFTPayActivity activity, String pay_result) {
		activity.setPayResult(pay_result, "");
	}

	private void setPayResult(String pay_result) {
		setPayResult(pay_result, "");
	}

	private void setPayResult(String pay_result, String message) {
		setPayResult(pay_result, message, "");
	}

	/**
	 * All overloads end here; the result code is always RESULT_OK, so callers must read the
	 * "pay_result" extra ("success", "fail" or "cancel") to learn the outcome.
	 */
	final void setPayResult(String pay_result, String message, String extramsg) {
		Intent i = new Intent();
		i.putExtra("pay_result", pay_result);
		i.putExtra("error_msg", message);
		i.putExtra("extra_msg", extramsg);
		setResult(RESULT_OK, i);
		finish();
	}

	public void setWXFlag(){
		isWXPayHandled = false;
		isWXPay = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 返回本页面且未收到微信回调时视为用户取消
		if(oncreate++ > 1 && !isWXPayHandled && isWXPay){ 
			setPayResult("cancel","用户取消");
			isWXPay = false;
		}
		// Cleared after the check, so one handled callback cannot hide a later return without one.
		isWXPayHandled = false;
	}

	@Override
	public void onReq(com.tencent.b.b.d.a_2 req) {
	}

	private void setWXResultCodeMsg(int wx_err_code) {
	 	if (LogUtil.DEBUG) {
			Toast.makeText(this.getApplicationContext(), "微信回调" + wx_err_code,
					Toast.LENGTH_SHORT).show();
		}
		// Example: code -2 gives pay_result "cancel" with error_msg "用户取消"; code 7 falls to
		// default and gives "fail" with extra_msg "wx_err_code:7". Codes -3 and -4 produce the
		// same message.
		switch (wx_err_code) {
		case 0:
			setPayResult("success");
			break;
		case -1:
			setPayResult("fail", "一般错误", "wx_err_code:" + wx_err_code);
			break;
		case -2:
			setPayResult("cancel", "用户取消");
			break;
		case -3:
			setPayResult("fail", "认证被否决", "wx_err_code:" + wx_err_code);
			break;
		case -4:
			setPayResult("fail", "认证被否决", "wx_err_code:" + wx_err_code);
			break;
		case -5:
			setPayResult("fail", "不支持错误", "wx_err_code:" + wx_err_code);
			break;
		default:
			setPayResult("fail", "未识别的错误代码", "wx_err_code:"
					+ wx_err_code);
		}
	}

	@Override
	public void onResp(com.tencent.b.b.d.b resp) {
		// 类型 5 为支付回调
		if(resp.a() == 5)
		{
			// The int field a of resp is the code passed in, not the value returned by the a()
			// method tested just above.
			setWXResultCodeMsg(resp.a);
		}
		else if(resp.a() != 5){
			// Any response whose type is not 5 is reported as a user cancel.
			setPayResult("cancel","用户取消");
		}
	}

	/**
	 * Dispatches on a channel name given separately from the JSON; null arguments and unknown
	 * channel names return without setting any result.
	 */
	public void pay(String channel, JSONObject ch) {
		if (channel == null || ch == null)
			return;
		if (channel.equalsIgnoreCase("weixin")) {
			WXPay(ch);
			setWXFlag();
		} else if (channel.equalsIgnoreCase("alipay")) {
			ALIPay(ch);
		} else if (channel.equalsIgnoreCase("uppay")) {
			UPPay(ch);
		} else if (channel.equalsIgnoreCase("wdepay")) {
			WDEPay(ch);
		}
	}

	   private void WDEPay(JSONObject ch) {
			try {
				// getJSONObject and getString throw when "credential" or "code_url" is missing,
				// which lands in the catch below and reports a parse error.
				String codeurl = ch.getJSONObject("credential").getString("code_url");
				if(codeurl != null){
					if(LogUtil.DEBUG){
						Toast.makeText(getApplicationContext(), "success="+(codeurl == null ? "" : codeurl), Toast.LENGTH_SHORT).show();
					}
					// Only an https URL is passed on; any other value is rejected as an invalid
					// serial number.
					if(codeurl.startsWith("https://"))
					{
						ComponentName componetName = new ComponentName(
								"com.wanda.pay",
								"com.wanda.pay.activity.wanDa_Pay_Activity");
						try{
							Intent intent = new Intent();
							intent.setComponent(componetName);
							intent.putExtra("pay_code_url", codeurl);
							// Request code 100 is the value onActivityResult checks to read this
							// app's payStatus/payMsg reply.
							startActivityForResult(intent, 100);
						}
						catch(Exception e){
							if(LogUtil.DEBUG){
								Toast.makeText(getApplicationContext(), "应用程序未发现，请确认是否安装了易支付应用！", Toast.LENGTH_SHORT).show();
							}
							// Covers a failure to start the named component, for example when that
							// package is not installed.
							setPayResult("fail","易支付未安装");
						}	
					}
					else{
						if(LogUtil.DEBUG)
							Toast.makeText(this, "请输入正确的流水支付号", Toast.LENGTH_LONG).show();
						setPayResult("fail","流水号不正确");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				setPayResult("fail", "数据解析出错");
			} 

	}

	private void UPPay(JSONObject ch) {
		try {
			// "tn" is read from the nested credential object; a missing key throws JSONException.
			String tn = ch.getJSONObject("credential").getString("tn");
			if(tn != null){
				if(LogUtil.DEBUG){
					Toast.makeText(getApplicationContext(), "success="+(tn == null ? "" : tn), Toast.LENGTH_SHORT).show();
				}
				// The mode string follows YFTPayClient.isDemo: "01" when it is true, otherwise
				// "00".
				String serverMode = YFTPayClient.isDemo ? "01" : "00";
				com.unionpay.a_2.a(YFTPayActivity.this, PayActivity.class, null, null, tn, serverMode) ;
			}	
		} catch (JSONException e) {
			e.printStackTrace();
			setPayResult("fail", "数据解析出错");
		} catch(Exception e1){
			e1.printStackTrace();
			// Any other exception thrown while starting the payment is reported as a parameter
			// error, so none escapes onCreate.
			setPayResult("fail","银联支付参数出错");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A reply with no data Intent is always reported as a failure, whatever the request or
		// result code.
		if(data == null){
			setPayResult("fail", "");
		   return;
		}
		// The payStatus/payMsg reply is read only for request 100 with RESULT_OK; a request 100
		// with any other result code falls through to the generic "pay_result" branch below.
		if(requestCode == 100 && resultCode == RESULT_OK)
		{
			if(data != null){
				boolean res = data.getBooleanExtra("payStatus", false);
				String msg = data.getStringExtra("payMsg");
				if(res){
					setPayResult("success","");
				}else if( msg != null && msg.equalsIgnoreCase("用户放弃支付！"))
				{
					setPayResult("cancel","用户取消");
				}else if( msg != null && msg.equalsIgnoreCase("错误的支付密码")){
					setPayResult("fail","错误的支付密码");
				}
				else{
					setPayResult("fail","渠道返回错误");
				}
			}
		}
		else{
		// A missing extra becomes "", which matches none of the three values and is reported as an
		// unknown error.
		String pay_result = data.getStringExtra("pay_result");
		if (pay_result == null) pay_result = "";
		if (pay_result.equalsIgnoreCase("success")) {
			setPayResult("success", "");
		} else if (pay_result.equalsIgnoreCase("fail")) {
			 setPayResult("fail", "渠道返回错误");	
		} else if (pay_result.equalsIgnoreCase("cancel")) {
			setPayResult("cancel", "用户取消");
		} else {
			setPayResult("fail", "未知错误");
		}
		}
	}
	
	/**
	 * getString throws when "channel" is absent; that exception is caught here, so the method
	 * returns false instead of propagating it.
	 */
	private boolean isGivenChannel(JSONObject jsonObject, String channel){
		try {
			if(jsonObject.getString("channel") != null && jsonObject.getString("channel").equalsIgnoreCase(channel)){
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The value carried in Message.what that tells mAliPayHandler which kind of message it
	 * received.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	
	private void ALIPay(JSONObject jsonObject) {
 		try {
			// Only "credential" is required here; every field inside it is optional in
			// getOrderInfo.
			JSONObject jsonCredential = jsonObject.getJSONObject("credential");
 			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			String orderInfo = getOrderInfo( jsonCredential);
			LogUtil.d(orderInfo);
			// The call on the created d object runs on a new thread, and its String result reaches
			// the UI thread only through mAliPayHandler.
			Runnable payRunnable = new Runnable() {

	            @Override
	            public void run() {
	                // 构造支付对象
	                d alipay = new d(YFTPayActivity.this);
	                // 调用支付接口，获取支付结果
	                String result = alipay.a(orderInfo);

	                Message msg = new Message();
	                msg.what = SDK_PAY_FLAG;
	                msg.obj = result;
	                // mAliPayHandler was built on the thread that created the activity, so
	                // handleMessage, and with it setPayResult, runs there rather than on this
	                // worker thread.
	                mAliPayHandler.sendMessage(msg);
	            }
	        };

	        // 在子线程中调用
	        Thread payThread = new Thread(payRunnable);
	        payThread.start();
		} catch (JSONException e) {
			e.printStackTrace();
			setPayResult("fail", "数据解析出错");
		}

	}

	/**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(JSONObject jsoncre) {
        String orderInfo = "";
 		String partner = "";
 		String seller_id = "";
 		String out_trade_no = "";
 		String subject = "";
 		String body = "";
 		String total_fee = "";
 		String notify_url = "";
 		String service = "";
 		String payment_type = "";
 		String _input_charset = "";
 		String it_b_pay = "";
 		String return_url = "";
 		String sign = "";
 		String sign_type = "";
 		try {
			// Each of the 14 keys defaults to "" when absent, and the output always lists all of
			// them in a fixed order as key="value" joined by &. For example, partner "p1" with no
			// seller_id starts as partner="p1"&seller_id="". sign is copied from the credential,
			// not computed.
			partner = jsoncre.has("partner") ? jsoncre.getString("partner") : "";
			seller_id = jsoncre.has("seller_id") ? jsoncre.getString("seller_id") : "";
			out_trade_no = jsoncre.has("out_trade_no") ? jsoncre.getString("out_trade_no") : "";
			subject = jsoncre.has("subject") ? jsoncre.getString("subject") : "";
			body = jsoncre.has("body") ? jsoncre.getString("body") : "";
			total_fee = jsoncre.has("total_fee") ? jsoncre.getString("total_fee") : "";
			notify_url = jsoncre.has("notify_url") ? jsoncre.getString("notify_url") : "";
			service = jsoncre.has("service") ? jsoncre.getString("service") : "";
			payment_type = jsoncre.has("payment_type") ? jsoncre.getString("payment_type") : "";
			_input_charset = jsoncre.has("_input_charset") ? jsoncre.getString("_input_charset") : "";
			it_b_pay = jsoncre.has("it_b_pay") ? jsoncre.getString("it_b_pay") : "";
			return_url = jsoncre.has("return_url") ? jsoncre.getString("return_url") : "";
			sign = jsoncre.has("sign") ? jsoncre.getString("sign") : "";
			sign_type = jsoncre.has("sign_type") ? jsoncre.getString("sign_type") : ""; 
		} catch (JSONException e) {
 			e.printStackTrace();
			setPayResult("fail", "JSON Parse Error");
		}

        // 签约合作者身份ID
        orderInfo = "partner=" + "\"" + partner + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + seller_id + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + total_fee + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

		// 服务接口名称
		orderInfo += "&service=" + "\"" + service+ "\"";

		// 支付类型
		orderInfo += "&payment_type=" + "\"" + payment_type + "\"";

		// 参数编码
		orderInfo += "&_input_charset=" + "\"" + _input_charset + "\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=" + "\"" + it_b_pay + "\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=" + "\"" + return_url + "\"";

		// 签名
		orderInfo += "&sign=" + "\"" + sign + "\"";

		// 签名类型
		orderInfo += "&sign_type=" + "\"" + sign_type  + "\"";
		
		System.out.println(orderInfo);
  		return orderInfo;
    } 
    
    /**
     * Returns null until callWebView has shown the loading dialog.
     */
    public static ProgressDialog getProgressDialog(YFTPayActivity activity) {
		return activity.mProgressDialog;
	}

    /**
     * One client instance is created with the activity and shared by any WebView that callWebView
     * builds.
     */
    WebViewClient wvClient = new WVClient(this);
	private void callWebView(String url) {
		// The whole screen is built in code: a vertical column holding an optional header and then
		// the WebView.
		LinearLayout hl = new LinearLayout(YFTPayActivity.this);
		hl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		hl.setOrientation(LinearLayout.VERTICAL);

		// The header is skipped when the launch Intent has hideNav set to true.
		if (!hideNav) {
			TextView tvLeft = new TextView(YFTPayActivity.this);
			RelativeLayout.LayoutParams rllayout = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

			rllayout.setMargins(0,0,0,0); 
			int padding = AesCipher.dp2px(YFTPayActivity.this, 20); 
			tvLeft.setPadding(padding, 0, padding, 0);
			tvLeft.setGravity(Gravity.CENTER_VERTICAL);
			tvLeft.setTextSize(18);
			tvLeft.setTextColor(Color.parseColor("#67C5FD"));
			tvLeft.setText("返回");
			tvLeft.setLayoutParams(rllayout);
			tvLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finishes without calling setResult, so the caller receives RESULT_CANCELED
					// with no data, unlike onBackPressed.
					finish();
				}
			});

			TextView tvTitle = new TextView(YFTPayActivity.this);
			RelativeLayout.LayoutParams rllayout2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rllayout2.addRule(RelativeLayout.CENTER_IN_PARENT);

			rllayout2.setMargins(0, 0, 0, 0);
 			tvTitle.setPadding(padding, 0, padding, 0);
			tvTitle.setGravity(Gravity.CENTER_VERTICAL);
			tvTitle.setTextSize(18);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			tvTitle.setText("混合式网页支付");
			tvTitle.setLayoutParams(rllayout2);

			RelativeLayout headerLayout = new RelativeLayout(
					YFTPayActivity.this);
			
			// 60 dp is converted to pixels for the header height; the 20 dp padding above is
			// shared by both labels.
			int headerheight = AesCipher.dp2px(YFTPayActivity.this, 60);
			RelativeLayout.LayoutParams llayout = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, headerheight);
			headerLayout.addView(tvLeft);
			headerLayout.addView(tvTitle);
			headerLayout.setGravity(Gravity.CENTER_VERTICAL);
			headerLayout.setLayoutParams(llayout);
			headerLayout.setBackgroundColor(Color.parseColor("#E1E1E1"));

			hl.addView(headerLayout);
		}

		RelativeLayout layout = new RelativeLayout(YFTPayActivity.this);
		WebView mWebView = new WebView(YFTPayActivity.this);
		mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(mWebView);

		hl.addView(layout);
		YFTPayActivity.this.setContentView(hl);

		WebSettings webViewSet = mWebView.getSettings();
 		
		webViewSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webViewSet.setAllowFileAccess(false);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		webViewSet.setDomStorageEnabled(true);
		webViewSet.setDatabaseEnabled(true);
		// The database and geolocation stores share one directory that is private to the app.
		String dbPath = mWebView.getContext().getDir("database",Context.MODE_PRIVATE).getPath();
		webViewSet.setDatabasePath(dbPath);
		webViewSet.setGeolocationEnabled(true);
		webViewSet.setGeolocationDatabasePath(dbPath);
 
		webViewSet.setUseWideViewPort(true);
		webViewSet.setLoadWithOverviewMode(true);

		webViewSet.setBuiltInZoomControls(false);
		webViewSet.setSupportZoom(false);
		// 支持JS
		webViewSet.setJavaScriptEnabled(true);
		// 不使用缓存
		webViewSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 打开图片
		webViewSet.setBlockNetworkImage(false);
		// Appends to the WebView's default agent: "X" becomes "X; WDPayAndroidSDK/0.0.1".
		webViewSet.setUserAgentString(String.format("%s; %s/%s",
				webViewSet.getUserAgentString(), "WDPayAndroidSDK",
				"0.0.1"));

		mWebView.requestFocusFromTouch();
		// 设置 web 视图客户端
 		mWebView.setWebViewClient(wvClient);
		// 加载 web 视图
		mWebView.loadUrl(url);
		// Indeterminate and cancelable; the dialog is stored in mProgressDialog so
		// getProgressDialog can return it.
		mProgressDialog = ProgressDialog.show(
				YFTPayActivity.this, "",
				"Loading", true);

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(api != null){
			isWXPayHandled = true;
			// Replaces the stored Intent so that later getIntent calls return this one.
			setIntent(intent);
			// Passes the new intent and this activity, as the b listener, to api.
			api.a(intent, this);
		}
	}
	
    private void WXPay(JSONObject ch) {
    	try {
			// "appid" is needed before the install check, because api is created from it.
			JSONObject jsonObject = ch.getJSONObject("credential");
			String appId = jsonObject.getString("appid");
			api = c.a(this, appId);
			// If the package check fails, no request is sent; the result is set only when one of
			// the dialog buttons is pressed.
			if(!AesCipher.isPackageInstalled("com.tencent.mm", YFTPayActivity.this)){
				AlertDialog.Builder builder = new AlertDialog.Builder(YFTPayActivity.this);
				builder.setTitle("支付环境提示");
				builder.setMessage("您需要安装微信以完成支付，点击确定进入微信官方网站");
				builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try{
							// If starting the browser throws, the exception is swallowed and no
							// result is set, so the activity stays open.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/m"));
							YFTPayActivity.this.startActivity(intent);
							setPayResult("cancel","用户取消");
						}catch(Exception e){
							
						}
					}
				});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setPayResult("cancel","用户取消");
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				
			}else{
				  // 微信客户端支持的接口版本需达到支付所需版本
				  boolean isPaySupported = api.c() >= 570425345;
				  if (isPaySupported) {
					  	api.a(appId);
					  	// Passes the current launch Intent and this activity to api before the
					  	// request is built.
					  	api.a(getIntent(), this);
						com.tencent.b.b.f.a_2 req = new com.tencent.b.b.f.a_2();
						req.c = appId;
						req.d = jsonObject.getString("partnerid");
						req.e = jsonObject.getString("prepayid");
						req.f = jsonObject.getString("noncestr");
						// The timestamp may come as text or as a number; a number such as 12345 is
						// turned into "12345".
						if(jsonObject.get("timestamp") instanceof String){
							req.g = jsonObject.getString("timestamp");
						}else{
							req.g = "" + jsonObject.getInt("timestamp");
						}
						req.h = jsonObject.getString("package");
						req.i = jsonObject.getString("sign");
						// No result is set here; it comes later through onNewIntent and onResp, or
						// through onResume as a cancel.
						api.a(req);
				  }else{
			 		setPayResult("fail","当前微信版本不支持");
				  }
			}
			
		} catch (JSONException e) {
			// Any missing credential field (partnerid, prepayid, noncestr, timestamp, package or
			// sign) throws and is reported here.
			e.printStackTrace();
			setPayResult("fail", "数据解析出错");
		}
	}
    
	Handler mAliPayHandler = new Handler() {
        @SuppressWarnings("unused")
		public void handleMessage(Message msg) {
            switch (msg.what) {
            case SDK_PAY_FLAG: {
            	String resultStatus = null;
            	// resultStatus may be null; TextUtils.equals then matches none of the codes, and
            	// the else branch reports a failure.
            	AlipayResult payResult = new AlipayResult((String) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
				resultStatus = payResult.resultStatus;
			    
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                	 if (LogUtil.DEBUG) {
                         Toast.makeText(YFTPayActivity.this,
                         		"支付成功", Toast.LENGTH_SHORT)
                                 .show();
                     }
                	 setPayResult("success", "支付成功","zfb_err_code:"+resultStatus);  
                } else if(TextUtils.equals(resultStatus, "8000")){
                    // “8000”代表支付结果还在等待确认
                	if (LogUtil.DEBUG) {
                        Toast.makeText(YFTPayActivity.this, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    }
                	// Status "8000" is reported to the caller as "fail", with the code kept in
                	// extra_msg.
                	setPayResult("fail", "支付结果确认中","zfb_err_code:"+resultStatus);  
                }else if(TextUtils.equals(resultStatus, "6001")){
                    	if (LogUtil.DEBUG) {
                            Toast.makeText(YFTPayActivity.this, "用户取消",
                                    Toast.LENGTH_SHORT).show();
                        }
                    	setPayResult("cancel", "用户取消","zfb_err_code:"+resultStatus);  
                } else {
                    // 其他值判断为支付失败
                      if (LogUtil.DEBUG) {
                          Toast.makeText(YFTPayActivity.this, "支付失败",
                                  Toast.LENGTH_SHORT).show();
                      }
                      // Every unlisted status ends as "fail", with the raw status (possibly
                      // "null") in extra_msg.
                      setPayResult("fail", "支付失败","zfb_err_code:"+resultStatus);  
                }
                break;
            }
            // This message only shows a debug toast and sets no result.
            case SDK_CHECK_FLAG: {
                if (LogUtil.DEBUG) {
                    Toast.makeText(YFTPayActivity.this, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
            }
        };
    };

}
