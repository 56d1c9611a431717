// Stand-in for Tencent XG push (CacheManager): the device token, made once and kept in preferences;
// it stays after unregistering, as the SDK's does.
package com.tencent.android.tpush.service.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CacheManager {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
	}

	public static String getToken(Context context) {
		return prefs(context).getString("token", null);
	}

	/** Returns the device token, making it on first use. */
	public static String makeToken(Context context) {
		String token = getToken(context);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs(context).edit().putString("token", token).commit();
		}
		return token;
	}
}
