/*
 * Worker thread that sends the username, real name, ID card and Alipay auth token to the account
 * service. It posts the returned map to the handler as a what 0 message, and AuthResultHandler
 * reads the success and message keys from it. It has to be started rather than run directly, so
 * that the network call stays off the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class AuthRequestThread extends Thread {
    final NewUserAuthMethodActivity activity;
    final String username;
    final String realName;
    final String idCard;
    final String authToken;
    final Handler handler;

    AuthRequestThread(NewUserAuthMethodActivity activity, String username, String realName, String idCard, String authToken, Handler handler) {
        this.activity = activity;
        this.username = username;
        this.realName = realName;
        this.idCard = idCard;
        this.authToken = authToken;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, Object> result = AccountApi.getInstance().requestAlipayAuth(username, realName, idCard, authToken);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
