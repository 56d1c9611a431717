/*
 * Positive button of CheckUserTask's ID-in-use dialog. It writes the activity's stored realName
 * and idCard back into the two inputs, which fires their text watchers.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class FillExistingUserListener implements DialogInterface.OnClickListener {
    final CheckUserTask task;

    FillExistingUserListener(CheckUserTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 将已有的个人信息填入页面
        task.activity.nameInput.setText(task.activity.realName);
        task.activity.idCardInput.setText(task.activity.idCard);
    }
}
