/*
 * Background thread that calls AccountApi.updateNickName away from the UI thread and posts the
 * returned map to the supplied handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class NickNameUpdateThread extends Thread {

    final PersonNickNameActivity activity;
    final String username;
    final String nickName;
    final Handler handler;

    NickNameUpdateThread(PersonNickNameActivity targetActivity, String username, String nickName, Handler handler) {
        activity = targetActivity;
        this.username = username;
        this.nickName = nickName;
        this.handler = handler;
    }

    @Override
    public void run() {
        //调用服务端接口更新名字
        AccountApi api = AccountApi.getInstance();
        Map<String, Object> map = api.updateNickName(this.username, this.nickName);
        Message msg = new Message();
        // what 0 is the only code NickNameUpdateHandler acts on, so it must stay in step with that
        // handler.
        msg.what = 0;
        msg.obj = map;
        handler.sendMessage(msg);
    }
}
