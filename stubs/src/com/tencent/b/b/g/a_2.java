// Stand-in for the WeChat Open SDK, under the obfuscated name the app uses: com.tencent.b.b.g.a_2 is
// IWXAPI. The stand-in plays the WeChat app: a(req) (sendReq) answers at once by starting the app's
// <package>.wxapi.WXEntryActivity (sign-in: a fresh auth code, error code 0) or
// <package>.wxapi.WXPayEntryActivity (payment: always -2, cancelled, nothing is paid); that activity
// passes its intent to a(intent, handler) (handleIntent), which calls handler.onResp as the SDK does.
package com.tencent.b.b.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.b.b.e.f;
import com.tencent.b.b.e.g;

import java.util.UUID;

public class a_2 {
	/** The API level of the WeChat app the stand-in plays, high enough for payment. */
	private static final int SUPPORTED_API = 0x22000001;

	/** The auth code for the account signed in on the WeChat app played here; null: a fresh code each time. */
	public static String authCode;

	private final Context context;
	private String appId;
	private boolean registered;

	a_2(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	/** registerApp */
	public boolean a(String appId) {
		this.appId = appId;
		registered = true;
		return true;
	}

	/** isWXAppInstalled */
	public boolean a() {
		return true;
	}

	/** isWXAppSupportAPI */
	public boolean b() {
		return c() >= 0x21020001;
	}

	/** getWXAppSupportAPI */
	public int c() {
		return SUPPORTED_API;
	}

	/** openWXApp: there is no WeChat screen to open; true while the app is registered. */
	public boolean d() {
		return registered;
	}

	/** sendReq */
	public boolean a(com.tencent.b.b.d.a_2 req) {
		String pkg = context.getPackageName();
		Intent intent = new Intent();
		if (req instanceof f) {
			intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity").putExtra("wx_type", 1).putExtra("wx_err", 0)
					.putExtra("wx_code", authCode != null ? authCode : UUID.randomUUID().toString().replace("-", "")).putExtra("wx_state", ((f) req).d);
		} else if (req instanceof com.tencent.b.b.f.a_2) {
			intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity").putExtra("wx_type", 5).putExtra("wx_err", -2);
		} else {
			return false;
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	/** handleIntent */
	public boolean a(Intent intent, b handler) {
		if (intent == null || !intent.hasExtra("wx_type")) {
			return false;
		}
		com.tencent.b.b.d.b resp;
		if (intent.getIntExtra("wx_type", 0) == 1) {
			g auth = new g();
			auth.e = intent.getStringExtra("wx_code");
			resp = auth;
		} else {
			resp = new com.tencent.b.b.d.b(intent.getIntExtra("wx_type", 0));
		}
		resp.a = intent.getIntExtra("wx_err", 0);
		handler.onResp(resp);
		return true;
	}
}
