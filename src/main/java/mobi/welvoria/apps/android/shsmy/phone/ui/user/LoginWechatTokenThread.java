/*
 * Requests a Weixin access token from AccountApi on a background thread, using the app id, secret,
 * authorization code and grant type it was built with. It then hands the result map to
 * replyHandler as a message with what 0, so the reply is handled on that handler's thread and not
 * on this one.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class LoginWechatTokenThread extends Thread {
    final LoginActivity activity;
    final String appId;
    final String appSecret;
    final String authCode;
    final String grantType;
    final Handler replyHandler;
    LoginWechatTokenThread(LoginActivity activity, String appId, String appSecret, String authCode, String grantType, Handler replyHandler){
        this.activity=activity;
        this.appId=appId;
        this.appSecret=appSecret;
        this.authCode=authCode;
        this.grantType=grantType;
        this.replyHandler=replyHandler;
    }
    @Override
    public void run() {
        Map<String, Object> result = AccountApi.getInstance().getWeixinAccessToken(appId, appSecret, authCode, grantType);
        Message msg = new Message();
        // With what set to 0, a LoginWechatHandler given this thread's replies will process them.
        msg.what = 0;
        msg.obj = result;
        replyHandler.sendMessage(msg);
    }
}
