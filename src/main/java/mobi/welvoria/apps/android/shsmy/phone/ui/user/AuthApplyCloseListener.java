/*
 * Finishes UserAuthApplyInfoActivity when the close view is clicked, the same action as
 * AuthApplyBackListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class AuthApplyCloseListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    AuthApplyCloseListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
