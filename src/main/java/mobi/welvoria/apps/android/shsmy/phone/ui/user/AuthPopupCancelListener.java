/*
 * Dismisses the activity's menuPopup when the cancel view is clicked; menuPopup must be set before
 * this runs.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class AuthPopupCancelListener implements View.OnClickListener{
    final UserAuthApplyInfoActivity activity;

    AuthPopupCancelListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
    }

}
