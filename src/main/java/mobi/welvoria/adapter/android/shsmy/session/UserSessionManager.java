/*
 * Provides a process-wide singleton that must be given init before use; until then context is
 * null, so every prefs getter and loadUserInfo return null. Each prefs getter opens a private file
 * named prefix, underscore, name, so with the default prefix getUserPrefs opens shsmy_user. The
 * user itself is read, written and removed through UserInfo's own resume, save and remove.
 */
package mobi.welvoria.adapter.android.shsmy.session;

import android.content.Context;
import android.content.SharedPreferences;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;

/** Holds the app context and the preference files in which the logged-in user is kept. */
public class UserSessionManager {
	private static UserSessionManager instance = null;
	private Context context;
	private String prefsPrefix = "shsmy";

	private UserSessionManager() {
	}

	public static synchronized UserSessionManager getInstance() {
		if (instance == null) {
			instance = new UserSessionManager();
		}
		return instance;
	}

	public void init(Context context, String prefsPrefix) {
		// Keeps the application context when there is one, so the static singleton does not hold
		// on to the Activity that was passed in.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// A null prefix keeps the current one, shsmy by default; calling init again with another
		// prefix switches every prefs getter to new files.
		if (prefsPrefix != null) {
			this.prefsPrefix = prefsPrefix;
		}
	}

	public Context getContext() {
		return context;
	}

	private SharedPreferences prefs(String name) {
		return context == null ? null : context.getSharedPreferences(prefsPrefix + "_" + name, Context.MODE_PRIVATE);
	}

	public SharedPreferences getUserPrefs() {
		return prefs("user");
	}

	public SharedPreferences getCachePrefs() {
		return prefs("cache");
	}

	public SharedPreferences getSavedPrefs() {
		return prefs("saved");
	}

	public SharedPreferences getSettingPrefs() {
		return prefs("setting");
	}

	public SharedPreferences getPreferences() {
		return prefs("config");
	}

	/** The saved user, read from the user prefs; null before the session is set up. */
	public UserInfo loadUserInfo() {
		if (context == null) {
			return null;
		}
		UserInfo user = new UserInfo();
		user.resume();
		return user;
	}

	/**
	 * shouldSave is set on the user before save runs, so save sees the caller's choice.
	 */
	public void saveUserInfo(UserInfo user, boolean shouldSave) {
		user.setShouldSave(shouldSave);
		user.save();
	}

	/**
	 * Does nothing before init, because loadUserInfo returns null then.
	 */
	public void clearUserInfo() {
		UserInfo user = loadUserInfo();
		if (user != null) {
			user.remove();
		}
	}
}
