/*
 * Background thread that sends reminder type "3" with the activity's messageTime to
 * UserApiService.updateRemindSetting and posts the reply to messageHandler as what 2.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.UserApiService;

class SetRemind3Thread extends Thread {
    final RemindSwitchListener owner;

    SetRemind3Thread(RemindSwitchListener targetOwner) {
        owner = targetOwner;
    }

    @Override
    public void run() {
        //更新消息提醒设置状态至服务器
        UserApiService service = UserApiService.getInstance();
        // messageTime is read when the thread runs, so it carries the value RemindSwitchListener
        // set just before starting it.
        Map<String, Object> map = service.updateRemindSetting("3", owner.activity.messageTime);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = map;
        owner.activity.messageHandler.sendMessage(msg);
    }
}
