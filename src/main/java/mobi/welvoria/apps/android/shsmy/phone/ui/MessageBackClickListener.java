/*
 * Click listener that finishes the PersonMessageActivity it was built with, whichever view it is
 * attached to.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {

    final PersonMessageActivity activity;

    MessageBackClickListener(PersonMessageActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
