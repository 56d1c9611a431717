/*
 * Click handler on the confirm screen that moves input focus to the account field and sets it
 * focusable, as on the subscribe screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class ConfirmAccountFocusListener implements View.OnClickListener {
    final BillConfirmActivity activity;

    ConfirmAccountFocusListener(BillConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.accountInput.requestFocus();
        this.activity.accountInput.setFocusable(true);
    }
}
