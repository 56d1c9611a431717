/*
 * Background thread that sends reminder type "1" with the activity's messageTitle to
 * UserApiService.updateRemindSetting and posts the reply to messageHandler as what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.UserApiService;

class SetRemind1Thread extends Thread {
    final RemindSwitchListener owner;

    SetRemind1Thread(RemindSwitchListener targetOwner) {
        owner = targetOwner;
    }

    @Override
    public void run() {
        //更新消息提醒设置状态至服务器
        UserApiService service = UserApiService.getInstance();
        // messageTitle is read when the thread runs, so it carries the value RemindSwitchListener
        // set just before starting it.
        Map<String, Object> map = service.updateRemindSetting("1", owner.activity.messageTitle);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = map;
        owner.activity.messageHandler.sendMessage(msg);
    }
}
