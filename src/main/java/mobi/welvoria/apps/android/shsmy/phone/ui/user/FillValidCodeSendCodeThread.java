/*
 * Background thread that requests an SMS code for the phone through AccountApi. It hands the
 * result map, which may be null, to the given handler as what 0, so the map is read on the
 * handler's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class FillValidCodeSendCodeThread extends Thread {
    final UserFillValidCodeActivity activity;
    final String phone;
    final Handler handler;

    FillValidCodeSendCodeThread(UserFillValidCodeActivity activity, String phone, Handler handler) {
        this.activity = activity;
        this.phone = phone;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, Object> result = AccountApi.getInstance().sendSmsCode(this.phone);
        Message msg = new Message();
        // what 0 is the only code the result handlers in this package act on.
        msg.what = 0;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
