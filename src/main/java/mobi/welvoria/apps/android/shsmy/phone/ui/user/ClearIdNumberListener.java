/*
 * Clears realNameInput on click by setting its text to null, which the TextView shows as empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearIdNumberListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    ClearIdNumberListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.realNameInput.setText(null);
    }

}
