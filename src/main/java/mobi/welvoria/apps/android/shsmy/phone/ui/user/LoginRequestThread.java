/*
 * Looks up a platform account binding on a background thread and hands the resulting map to a
 * Handler, whose Looper decides which thread processes it. The account and token are fixed at
 * construction.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class LoginRequestThread extends Thread {

    final LoginActivity activity;
    final String account;
    final String token;
    final Handler handler;

    LoginRequestThread(LoginActivity activity, String account, String token,
                       Handler handler) {

        super();
        this.activity = activity;
        this.account = account;
        this.token = token;
        this.handler = handler;
    }

    @Override
    public void run() {

        Map map = AccountApi.getInstance().getPlatformBinding(account, token);
        Message message = new Message();
        // what 0 is the only code LoginResultHandler, SimpleLoginResultHandler and
        // WechatTokenHandler act on. The message is sent even when the map is null, so the
        // receiver must handle that case.
        message.what = 0;
        message.obj = map;
        handler.sendMessage(message);
    }
}
