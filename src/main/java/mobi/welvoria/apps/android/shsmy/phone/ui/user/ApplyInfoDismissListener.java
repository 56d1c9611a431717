/*
 * Click handler that closes the photo popup of ApplyInfoActivity, reaching it through the
 * activity's photoPopup field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ApplyInfoDismissListener implements View.OnClickListener {

    final ApplyInfoActivity activity;

    ApplyInfoDismissListener(ApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
    }

}
