/*
 * Ends ResetPwdActivity with finish() when cancel is clicked, without setting a result.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ResetPwdCancelListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdCancelListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
