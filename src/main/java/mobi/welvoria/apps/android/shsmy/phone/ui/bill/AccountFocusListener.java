/*
 * Click handler for the subscribe screen that moves input focus to the activity's account field
 * and marks that field focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class AccountFocusListener implements View.OnClickListener {
    final BillSubscribeActivity activity;

    AccountFocusListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.accountInput.requestFocus();
        this.activity.accountInput.setFocusable(true);
    }
}
