/*
 * Moves input focus to passwordInput when the view is clicked and marks that field focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ResetPwdFocusListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdFocusListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordInput.requestFocus();
        activity.passwordInput.setFocusable(true);
    }

}
