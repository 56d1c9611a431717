/*
 * Exit-confirmation handler that removes the stored user data unless its save flag is set, then
 * shuts the app down from a worker thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final NewLoginActivity activity;

    ExitDialogListener(NewLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        UserInfo userInfo = new UserInfo();
        userInfo.resume();
        if (!userInfo.getShouldSave()) {
            userInfo.remove();
            userInfo.setShouldSave(false);
        }
        // The shutdown runs off the UI thread because ExitRunnable sleeps before ending the
        // process.
        new Thread(new ExitRunnable(this)).start();
    }
}
