/*
 * OK button handler for FindPwdByPersonResultActivity that, like the close button, sets RESULT_OK
 * before finishing, so the caller receives the same result.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.view.View;

class FindPwdByPersonResultOkListener implements View.OnClickListener {

    final FindPwdByPersonResultActivity activity;

    FindPwdByPersonResultOkListener(FindPwdByPersonResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
