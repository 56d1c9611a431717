/*
 * Background thread that sends the current and new password to UserApiService.updatePassword. It
 * posts the resulting map as what 0 to the activity's resultHandler, which it reaches through the
 * PassSubmitListener that created it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.UserApiService;

class PassChangeThread extends Thread {
    final PassSubmitListener parent;
    final String currentPassword;
    final String newPassword;

    PassChangeThread(PassSubmitListener targetParent, String currentPassword, String newPassword) {
        this.parent = targetParent;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {
        UserApiService api = UserApiService.getInstance();
        Map<String, Object> m = api.updatePassword(currentPassword, newPassword);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = m;
        // resultHandler is read when the call returns, so it must already exist on the activity by
        // the time this thread finishes.
        this.parent.activity.resultHandler.sendMessage(msg);
    }
}
