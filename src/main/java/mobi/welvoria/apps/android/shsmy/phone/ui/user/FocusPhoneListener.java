/*
 * Moves focus to the register screen's phone input when the clicked view is tapped, then marks
 * that input focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FocusPhoneListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    FocusPhoneListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mobileInput.requestFocus();
        this.activity.mobileInput.setFocusable(true);
    }
}
