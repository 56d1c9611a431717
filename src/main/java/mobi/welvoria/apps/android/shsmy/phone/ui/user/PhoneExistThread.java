/*
 * Background thread that asks AccountApi whether the phone already has an account and sends the
 * result map, possibly null, to the handler as what 0, so it is processed on that handler's
 * thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class PhoneExistThread extends Thread {
    final UserRegisterActivity activity;
    final String phone;
    final Handler handler;

    PhoneExistThread(UserRegisterActivity activity, String phone, Handler handler) {
        this.activity = activity;
        this.phone = phone;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, Object> result = AccountApi.getInstance().checkAccountExist(this.phone);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
