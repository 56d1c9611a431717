/*
 * Fetches Weixin user info for the given mobile and verifyCode on its own thread, then posts the
 * resulting map as is to replyHandler as a message with what 0, so the map is handled on that
 * handler's looper rather than here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class LoginBindThread extends Thread {
    final LoginActivity activity;
    final String mobile;
    final String verifyCode;
    final Handler replyHandler;
    LoginBindThread(LoginActivity activity, String mobile, String verifyCode, Handler replyHandler){
        this.activity=activity;
        this.mobile=mobile;
        this.verifyCode=verifyCode;
        this.replyHandler=replyHandler;
    }
    @Override
    public void run() {
        Map<String, Object> result = AccountApi.getInstance().getWeixinUserInfo(mobile, verifyCode);
        Message msg = new Message();
        // 0 is the only what value that LoginWechatHandler acts on.
        msg.what = 0;
        msg.obj = result;
        replyHandler.sendMessage(msg);
    }
}
