/*
 * Empties the unbind screen's phone input; setting empty text notifies the field's text watchers
 * like any typed edit.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearUnbindPhoneListener implements View.OnClickListener {
    final UserUnBindMobileActivity activity;

    ClearUnbindPhoneListener(UserUnBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mobileInput.setText("");
    }
}
