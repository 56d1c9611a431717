/*
 * Moves focus to the unbind screen's phone input when the clicked view is tapped, then marks that
 * input focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FocusUnbindPhoneListener implements View.OnClickListener {
    final UserUnBindMobileActivity activity;

    FocusUnbindPhoneListener(UserUnBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mobileInput.requestFocus();
        this.activity.mobileInput.setFocusable(true);
    }
}
