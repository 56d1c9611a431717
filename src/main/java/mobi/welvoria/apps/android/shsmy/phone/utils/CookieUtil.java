/*
 * Moves the single-sign-on cookie between the app's "sso" SharedPreferences and the WebView
 * CookieManager. syncCookie reads a JSON CookieMeta stored under CASTGC and sets it as a
 * name=value cookie for a URL. clearSsoSession wipes the stored session and then every WebView
 * cookie. Logged cookie values pass through maskSecret.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

public class CookieUtil {

	public static void clearSsoSession(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("sso", Context.MODE_PRIVATE)
				.edit();
		// commit writes synchronously, so the stored session is gone before the web cookies are
		// cleared.
		editor.clear().commit();

		clearWebCookies(context);
	}

	/**
	 * 同步一下cookie
	 */
	public static void syncCookie(Context context, String url) {
		SharedPreferences sp = context.getSharedPreferences("sso", Context.MODE_PRIVATE);
		// A missing entry becomes an empty string, which the check below treats as no stored
		// session.
		String cookie = sp.getString("CASTGC", "");
		AppLogger.debug("SharedPreferences：cookie =" + maskSecret(cookie));
		AppLogger.debug("设置cookie的url：" + url);
		// The cookie is set only when a session is stored and AppConfig.logEnabled is true;
		// otherwise nothing beyond the two log lines happens.
		if (!"".equals(cookie) && AppConfig.logEnabled) {
			CookieMeta cookieMeta = JSON.parseObject(cookie, new CookieMetaType(), new com.alibaba.fastjson.parser.Feature[0]);
			CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
			cookieSyncManager.startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			AppLogger.debug("设置前cookie：" + maskSecret(cookieManager.getCookie(url)));

			AppLogger.debug("cookieMeta.getName()=" + cookieMeta.getName());
			AppLogger.debug("cookieMeta.getValue()=" + maskSecret(cookieMeta.getValue()));

			// The cookie string is built as name=value. For example, a CookieMeta with name A and
			// value B gives A=B for this url.
			cookieManager.setCookie(url, cookieMeta.getName() + "="
					+ cookieMeta.getValue());
			// Stopping and then calling sync flushes the change from memory to persistent storage
			// before the final log reads it back.
			cookieSyncManager.stopSync();
			cookieSyncManager.sync();
			AppLogger.debug("设置后cookie：" + maskSecret(cookieManager.getCookie(url)));
		}
	}

	public static void clearWebCookies(Context context) {
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
		cookieSyncManager.startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		// Session, expired and then all cookies are removed, so the WebView is left with no
		// cookies at all.
		cookieManager.removeSessionCookie();
		cookieManager.removeExpiredCookie();
		cookieManager.removeAllCookie();
		cookieSyncManager.stopSync();
		cookieSyncManager.sync();
	}

	public static void printCookie(Context context, String url) {
		CookieManager cookieManager = CookieManager.getInstance();
		AppLogger.debug("toastCookie:" + maskSecret(cookieManager.getCookie(url)));
	}

	/**
	 * Hides session values so they do not end up in the log.
	 */
	private static String maskSecret(String value) {
		// Null and empty values are returned as they are, so the log still shows whether a value
		// was present.
		return value == null || value.length() == 0 ? value : "***";
	}

}
