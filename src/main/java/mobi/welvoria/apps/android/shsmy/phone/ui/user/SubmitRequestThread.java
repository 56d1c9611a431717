/*
 * Sends a bind request on a background thread with the user name, password, ID card and phone
 * given at construction. It then posts the resulting map, which may be null, as a what 0 Message
 * to the given Handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class SubmitRequestThread extends Thread {

    final LoginActivity activity;
    final String username;
    final String password;
    final String idCard;
    final String phone;
    final Handler handler;

    SubmitRequestThread(LoginActivity activity, String username, String password,
                        String idCard, String phone, Handler handler) {
        super();
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.idCard = idCard;
        this.phone = phone;
        this.handler = handler;
    }

    @Override
    public void run() {

        // activity.account is read when run executes, not when the thread is built, so a change to
        // that field in between is picked up; the other four values stay fixed.
        Map map = AccountApi.getInstance().bindWeixin(username, password, idCard, phone, activity.account);
        Message message = new Message();
        message.what = 0;
        message.obj = map;
        handler.sendMessage(message);
    }
}
