/*
 * Click listener that finishes the PersonPassActivity it was built with, whichever view it is
 * attached to.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class PassBackClickListener implements View.OnClickListener {
    final PersonPassActivity activity;

    PassBackClickListener(PersonPassActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
