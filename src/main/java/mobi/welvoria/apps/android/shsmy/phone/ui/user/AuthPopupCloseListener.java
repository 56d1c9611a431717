/*
 * Dismisses menuPopup on click, like the cancel and dismiss listeners; menuPopup must be non-null.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class AuthPopupCloseListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    AuthPopupCloseListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
    }
}
