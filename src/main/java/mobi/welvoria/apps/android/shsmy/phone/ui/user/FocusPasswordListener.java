/*
 * Moves focus to the register screen's password input when the clicked view is tapped, then marks
 * that input focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FocusPasswordListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    FocusPasswordListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.passwordInput.requestFocus();
        this.activity.passwordInput.setFocusable(true);
    }
}
