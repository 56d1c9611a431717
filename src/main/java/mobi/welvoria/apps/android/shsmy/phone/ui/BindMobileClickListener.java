/*
 * Dialog button handler that clears the activity's ready flag, saves it, then opens the
 * mobile-binding screen for the current user.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindMobileActivity;

class BindMobileClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    BindMobileClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.ready = false;

        SharedPreferences.Editor prefs = UserSessionManager.getInstance().getSettingPrefs().edit();
        // The preference key is the username itself, so the stored false is kept per user; commit
        // writes it synchronously before the new screen starts.
        prefs.putBoolean(activity.username, activity.ready);
        prefs.commit();

        Intent intent = new Intent(activity, UserBindMobileActivity.class);
        // The extra comes from userInfo, not from the username field used as the preference key.
        intent.putExtra("username", activity.userInfo.getUsername());
        activity.startActivity(intent);
    }
}
