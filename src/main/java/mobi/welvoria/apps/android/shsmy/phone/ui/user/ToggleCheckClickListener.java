/*
 * Flips LoginActivity's rememberChecked flag and swaps rememberIcon's drawable to match. LoginTask
 * and LocalLoginTask read the flag as a login argument and to choose LocusSetActivity or
 * MainActivity, and LoginFinishReceiver reads it too. LoginTask reads it again after the reply
 * arrives.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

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
            activity.rememberIcon.setBackgroundResource(R.drawable.icon_remebered);
        } else {
            activity.rememberChecked = false;
            activity.rememberIcon.setBackgroundResource(R.drawable.icon_remeber);
        }
    }
}
