package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.SharedPreferences;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * Refreshes the user's base info and remembers the user's society code (read by the splash screen) after a login.
 */
class SaveUserCodeRunnable implements Runnable {
	final LocusSetActivity activity;

	SaveUserCodeRunnable(LocusSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> info = AccountApi.getInstance().getUserBaseInfo();
		if (info != null && Boolean.TRUE.equals(info.get("success")) && info.get("username") != null && info.get("societycode") != null) {
			SharedPreferences.Editor editor = UserSessionManager.getInstance().getSettingPrefs().edit();
			editor.putString(info.get("username") + "societycode", (String) info.get("societycode"));
			editor.commit();
		}
	}
}
