/*
 * Background thread that calls AccountApi.unbindPlatform with the activity's username and the
 * given code, then posts the result map, possibly null, to the handler as what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class UnbindThread extends Thread {
    final UserUnBindMobileActivity activity;
    final String code;
    final Handler handler;

    UnbindThread(UserUnBindMobileActivity activity, String code, Handler handler) {
        this.activity = activity;
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void run() {
        // username is read from the activity when the thread runs, not when it is constructed.
        Map<String, Object> result = AccountApi.getInstance().unbindPlatform(this.activity.username, this.code);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
