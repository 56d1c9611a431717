/*
 * Back button handler that finishes FindPwdMethodActivity with no result set, returning to the
 * screen that opened the method list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FindPwdMethodBackListener implements View.OnClickListener {

    final FindPwdMethodActivity activity;

    FindPwdMethodBackListener(FindPwdMethodActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
