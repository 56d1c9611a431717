// Stand-in for the Alipay SDK, under the obfuscated name the app uses: com.alipay.sdk.app.d is
// PayTask; a(orderInfo) is pay. Nothing is paid: it always answers resultStatus 6001 (cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class d {
	public d(Activity activity) {
	}

	public String a(String orderInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
