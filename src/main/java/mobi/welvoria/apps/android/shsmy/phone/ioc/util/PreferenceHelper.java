/*
 * Wraps the default shared preferences in one process-wide instance built from the application
 * context, so holding it keeps no Activity alive. Getters return the given default when a key is
 * missing. Each put writes one key with commit, which stores it synchronously and blocks the
 * caller until it is written.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The IOC settings (login name, user id, role...) in the app's default preferences.
 */
public class PreferenceHelper {
	private static PreferenceHelper instance;
	private final SharedPreferences prefs;

	private PreferenceHelper(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	/**
	 * Synchronized so that two threads making the first call at once still build only one
	 * instance; the Context given on later calls is ignored.
	 */
	public static synchronized PreferenceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceHelper(context);
		}
		return instance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}
}
