// Stand-in for the Alipay SDK auth helpers, under the obfuscated name the app uses:
// com.alipay.sdk.auth.a_2. a() builds the auth request, a(content) signs it, b() names the signature
// type. The stand-in holds no merchant key, so the "signature" is a SHA-256 digest in Base64.
package com.alipay.sdk.auth;

import android.util.Base64;

import java.security.MessageDigest;

public class a_2 {
	public static String a() {
		return "auth_type=\"AUTHACCOUNT\"&target_id=\"" + System.currentTimeMillis() + "\"";
	}

	public static String a(String content) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes("UTF-8"));
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String b() {
		return "sign_type=\"SHA256\"";
	}
}
