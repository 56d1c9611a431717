/*
 * Negative button of CheckUserTask's ID-in-use dialog. It opens FindUsernameActivity with request
 * code 200, so the activity handles what comes back in onActivityResult.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;
import android.content.Intent;

class FindUsernameListener implements DialogInterface.OnClickListener {
    final CheckUserTask task;

    FindUsernameListener(CheckUserTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(task.activity, FindUsernameActivity.class);
        task.activity.startActivityForResult(intent, 200);
    }
}
