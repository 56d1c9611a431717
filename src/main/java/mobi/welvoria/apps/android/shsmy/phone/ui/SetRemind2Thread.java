/*
 * Background thread that sends reminder type "2" with the activity's messageContent to
 * UserApiService.updateRemindSetting and posts the reply to messageHandler as what 1.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.UserApiService;

class SetRemind2Thread extends Thread {
    final RemindSwitchListener owner;

    SetRemind2Thread(RemindSwitchListener targetOwner) {
        owner = targetOwner;
    }

    @Override
    public void run() {
        //更新消息提醒设置状态至服务器
        UserApiService service = UserApiService.getInstance();
        // messageContent is read when the thread runs, so it carries the value
        // RemindSwitchListener set just before starting it.
        Map<String, Object> map = service.updateRemindSetting("2", owner.activity.messageContent);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = map;
        owner.activity.messageHandler.sendMessage(msg);
    }
}
