/*
 * Click handler that hides the main screen's floating tip image and stores false under
 * isShowMainTip in the settings preferences.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.SharedPreferences;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

class HideTipClickListener implements View.OnClickListener {
    final MainActivity activity;

    HideTipClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(final View v) {
        activity.floatingImage.setVisibility(View.GONE);

        SharedPreferences.Editor editor = UserSessionManager.getInstance().getSettingPrefs().edit();
        editor.putBoolean("isShowMainTip", false);
        // commit saves synchronously, so the value is stored before the click returns.
        editor.commit();
    }
}
