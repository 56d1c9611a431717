/*
 * Dialog button handler that sets the activity's ready flag to false and saves it synchronously in
 * the settings preferences, keyed by the username, without leaving the screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

class DisableFlagClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DisableFlagClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.ready = false;

        SharedPreferences.Editor prefs = UserSessionManager.getInstance().getSettingPrefs().edit();
        prefs.putBoolean(activity.username, activity.ready);
        prefs.commit();
    }
}
