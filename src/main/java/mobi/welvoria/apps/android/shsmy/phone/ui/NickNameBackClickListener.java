/*
 * Click listener that finishes the PersonNickNameActivity it was built with, whichever view it is
 * attached to.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class NickNameBackClickListener implements View.OnClickListener {
    final PersonNickNameActivity activity;

    NickNameBackClickListener(PersonNickNameActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
