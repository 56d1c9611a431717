/*
 * Back button handler that finishes FindPwdByQuestionActivity without setting a result, so the
 * starting screen gets the default canceled result.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FindPwdByQuestionBackListener implements View.OnClickListener {

    final FindPwdByQuestionActivity activity;

    FindPwdByQuestionBackListener(FindPwdByQuestionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
