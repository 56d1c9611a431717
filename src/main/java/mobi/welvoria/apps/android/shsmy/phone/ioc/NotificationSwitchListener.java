package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.preference.Preference;
import android.content.Context;

/**
 * Writes a notification switch of the settings screen to "client_preferences", the preferences
 * NotificationHandler reads.
 */
class NotificationSwitchListener implements Preference.OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.getContext().getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean(preference.getKey(), (Boolean) newValue).commit();
		return true;
	}
}
