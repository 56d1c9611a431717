// Stand-in for the Alipay SDK, under the obfuscated name the app uses: com.alipay.sdk.app.a_2 is
// AuthTask; a(authInfo) is auth. The stand-in plays the Alipay app agreeing to the request: it
// answers resultStatus 9000, result_code 200 and a fresh auth_code, which the app then sends to its
// own server for checking.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.UUID;

public class a_2 {
	public a_2(Activity activity) {
	}

	public String a(String authInfo) {
		String code = UUID.randomUUID().toString().replace("-", "");
		return "resultStatus={9000};memo={};result={success=\"true\"&result_code=\"200\"&auth_code=\"" + code + "\"}";
	}
}
