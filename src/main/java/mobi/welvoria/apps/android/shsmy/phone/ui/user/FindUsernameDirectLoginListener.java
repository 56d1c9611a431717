/*
 * Handles the "direct login" button of the dialog built by FindUsernameQueryTask, reaching the
 * activity through the task, then returns RESULT_OK with no data intent and closes the screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.content.DialogInterface;

class FindUsernameDirectLoginListener implements DialogInterface.OnClickListener {
    final FindUsernameQueryTask queryTask;
    FindUsernameDirectLoginListener(FindUsernameQueryTask queryTask){
        this.queryTask=queryTask;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result is set before finish() so that the starting activity receives RESULT_OK.
        queryTask.activity.setResult(Activity.RESULT_OK);
        queryTask.activity.finish();
    }
}
