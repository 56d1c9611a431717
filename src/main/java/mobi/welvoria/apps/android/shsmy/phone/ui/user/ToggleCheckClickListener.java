package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ToggleCheckClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ToggleCheckClickListener(LoginActivity loginactivity) {

        super();
        activity = loginactivity;
    }

    @Override
    public void onClick(View view) {

        if (!activity.rememberChecked) {

            activity.rememberChecked = true;
            activity.rememberIcon.setBackgroundResource(0x7f0201e2);
        } else {
            activity.rememberChecked = false;
            activity.rememberIcon.setBackgroundResource(0x7f0201e1);
        }
    }
}
