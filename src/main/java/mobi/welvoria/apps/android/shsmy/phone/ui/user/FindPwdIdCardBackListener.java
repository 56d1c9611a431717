/*
 * Back button handler that finishes FindPwdIdCardInfoActivity without setting a result, returning
 * control to the screen that started it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FindPwdIdCardBackListener implements View.OnClickListener {

    final FindPwdIdCardInfoActivity activity;

    FindPwdIdCardBackListener(FindPwdIdCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
