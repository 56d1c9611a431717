/*
 * Click handler that flips the login screen's remember-password flag and shows the matching
 * checked or unchecked icon. The flag is later passed to the login service and decides whether
 * LoginTask opens LocusSetActivity or MainActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

class RememberToggleListener implements View.OnClickListener {
    final NewLoginActivity activity;

    RememberToggleListener(NewLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.rememberPassword) {
            activity.rememberPassword = true;
            activity.rememberIcon.setBackgroundResource(R.drawable.remember_tag_checked);
        } else {
            activity.rememberPassword = false;
            activity.rememberIcon.setBackgroundResource(R.drawable.remember_tag_unchecked);
        }
    }
}
