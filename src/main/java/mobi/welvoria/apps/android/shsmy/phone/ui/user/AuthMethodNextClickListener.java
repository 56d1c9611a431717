package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

/**
 * Next on the method screen starts the face check, the default method.
 */
class AuthMethodNextClickListener implements View.OnClickListener {
    final NewUserAuthMethodActivity activity;

    AuthMethodNextClickListener(NewUserAuthMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.faceAuth(v);
    }
}
