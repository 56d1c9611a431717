// Stand-in for the WeChat Open SDK, under the obfuscated name the app uses: com.tencent.b.b.g.c is
// WXAPIFactory; a(context, appId[, check]) creates the API.
package com.tencent.b.b.g;

import android.content.Context;

public class c {
	public static a_2 a(Context context, String appId) {
		return new a_2(context, appId);
	}

	public static a_2 a(Context context, String appId, boolean checkSignature) {
		return new a_2(context, appId);
	}
}
