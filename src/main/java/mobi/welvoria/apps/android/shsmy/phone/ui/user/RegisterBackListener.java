/*
 * Back button for the register screen; it finishes the activity and drops whatever was typed in
 * the form.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    RegisterBackListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
