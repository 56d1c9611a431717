/*
 * Click handler that finishes NewUserAuthMethodActivity; it does not set a result itself before
 * the activity closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class CloseAuthMethodListener implements View.OnClickListener {
    final NewUserAuthMethodActivity activity;

    CloseAuthMethodListener(NewUserAuthMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
