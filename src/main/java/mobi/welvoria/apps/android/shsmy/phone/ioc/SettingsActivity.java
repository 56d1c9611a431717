/*
 * Builds the preference screen in code: two text entries with defaults and three switches. The
 * text entries persist through the preference manager's own storage, while the switches read and
 * write "client_preferences" through NotificationSwitchListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.content.Context;

/**
 * IOC settings: server context path and port, and the event notification switches
 * (the keys Utils and NotificationHandler read).
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		screen.addPreference(edit("server_context_path", "服务路径", "ioc"));
		screen.addPreference(edit("server_port_name", "服务端口", "80"));
		screen.addPreference(check("settings_nofification_enabled", "事件通知"));
		screen.addPreference(check("SETTINGS_SOUND_ENABLED", "声音"));
		screen.addPreference(check("SETTINGS_VIBRATE_ENABLED", "振动"));
		setPreferenceScreen(screen);
	}

	/**
	 * Text preference whose default applies until the user saves another value.
	 */
	private EditTextPreference edit(String key, String title, String defaultValue) {
		EditTextPreference preference = new EditTextPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDefaultValue(defaultValue);
		return preference;
	}

	private CheckBoxPreference check(String key, String title) {
		CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		// The switches live in "client_preferences", where NotificationHandler reads them.
		preference.setPersistent(false);
		// Each switch starts on when no value has been saved yet.
		preference.setChecked(getSharedPreferences("client_preferences", Context.MODE_PRIVATE).getBoolean(key, true));
		// As the switch does not persist itself, the listener writes the value and returns true so
		// the box toggles.
		preference.setOnPreferenceChangeListener(new NotificationSwitchListener());
		return preference;
	}
}
