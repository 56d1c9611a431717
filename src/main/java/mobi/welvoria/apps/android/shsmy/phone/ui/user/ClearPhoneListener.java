/*
 * Empties the register screen's phone input; setting empty text notifies the field's text watchers
 * like any other edit.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearPhoneListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    ClearPhoneListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mobileInput.setText("");
    }
}
