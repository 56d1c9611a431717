/*
 * Close button handler for FindPwdByPersonResultActivity: it reports RESULT_OK to the screen that
 * started it and then finishes, so the caller's onActivityResult sees success.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.view.View;

class FindPwdByPersonResultCloseListener implements View.OnClickListener {

    final FindPwdByPersonResultActivity activity;

    FindPwdByPersonResultCloseListener(FindPwdByPersonResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
