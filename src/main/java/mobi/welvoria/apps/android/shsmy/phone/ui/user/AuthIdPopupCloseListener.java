/*
 * Dismisses menuPopup on click; menuPopup must already be set, as AuthIdPopupOpenListener does,
 * before this runs.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class AuthIdPopupCloseListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    AuthIdPopupCloseListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // close menu popup
        activity.menuPopup.dismiss();
    }
}
