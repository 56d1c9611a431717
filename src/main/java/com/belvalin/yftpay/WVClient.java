/*
 * WebViewClient for the embedded payment page: a navigation carrying a pay_result query parameter
 * is cancelled and its value handed to YFTPayActivity.setPayResult; each finished page dismisses
 * the activity's progress dialog if shown.
 */
package com.belvalin.yftpay;

import android.app.ProgressDialog;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内置支付网页的客户端：页面加载完关闭进度框；跳转地址带 pay_result 参数时支付结束，按其结果返回。
 */
class WVClient extends WebViewClient {
	final YFTPayActivity activity;

	WVClient(YFTPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		// getQueryParameter throws on opaque URIs such as mailto:, so only hierarchical ones are
		// checked.
		String payResult = uri.isHierarchical() ? uri.getQueryParameter("pay_result") : null;
		if (payResult != null) {
			YFTPayActivity.setPayResult(activity, payResult);
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		ProgressDialog dialog = YFTPayActivity.getProgressDialog(activity);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
