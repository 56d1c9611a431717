/*
 * Clears idCardInput on click; setText(null) leaves the field empty and fires any attached text
 * watchers.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearNameListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    ClearNameListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.idCardInput.setText(null);
    }

}
