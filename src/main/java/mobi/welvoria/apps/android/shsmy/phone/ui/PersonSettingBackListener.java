package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * Back button: closes the settings screen.
 */
class PersonSettingBackListener implements View.OnClickListener {

    final PersonSettingActivity activity;

    PersonSettingBackListener(PersonSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
