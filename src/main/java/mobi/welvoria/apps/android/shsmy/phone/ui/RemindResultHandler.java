/*
 * Applies server replies for the three reminder switches, told apart by the what codes 0, 1 and 2
 * sent by SetRemind1Thread, SetRemind2Thread and SetRemind3Thread. Each branch answers a null map,
 * or a success value that does not parse as true, with one error toast. Otherwise it stores the
 * activity's current switch value under remind key "1", "2" or "3" of the session user, saves the
 * user and toasts the server's message. Only code 0 also writes the value to bill_config.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class RemindResultHandler extends Handler {

    final PersonMessageActivity activity;

    RemindResultHandler(PersonMessageActivity targetActivity) {
        activity = targetActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 0 belongs to the push switch, whose value is held in messageTitle.
        if (msg.what == 0) {
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            // Boolean.parseBoolean accepts "true" in any letter case; any other text, including
            // "1", counts as failure.
            if (map == null || map.get("success") == null || !Boolean.parseBoolean(map.get("success").toString())) {
                SingleToastUtil.makeToast(this.activity, "消息开关不成功，网络连接不好或服务器出现异常了", Toast.LENGTH_LONG).show();
                return;
            }

            // Without a "message" entry the success toast shows an empty string.
            String msg1 = "";
            if (map.get("message") != null) {
                msg1 = map.get("message").toString();
            }
            // The value stored is the activity field as it is now, not one taken from the reply,
            // so a switch toggled again before this reply arrives records the newer value.
            UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
            // Without a stored user the server change is not copied locally, but the toast below
            // is still shown.
            if (ui != null) {
                Map<String, Integer> remindMap = ui.getRemindMap();
                // Integer.parseInt turns "1" or "0" into 1 or 0; RemindSwitchListener only ever
                // sets those two strings.
                remindMap.put("1", Integer.parseInt(this.activity.messageTitle));
                ui.setRemindMap(remindMap);
                ui.setBill_config(activity.messageTitle);
                ui.save();
            }
            SingleToastUtil.makeToast(this.activity, msg1, Toast.LENGTH_LONG).show();
        } else if (msg.what == 1) {
            // Same flow for the chat switch: messageContent is stored under key "2", and
            // bill_config is left unchanged.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            if (map == null || map.get("success") == null || !Boolean.parseBoolean(map.get("success").toString())) {
                SingleToastUtil.makeToast(this.activity, "消息开关不成功，网络连接不好或服务器出现异常了", Toast.LENGTH_LONG).show();
                return;
            }

            String msg1 = "";
            if (map.get("message") != null) {
                msg1 = map.get("message").toString();
            }
            UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
            if (ui != null) {
                Map<String, Integer> remindMap = ui.getRemindMap();
                remindMap.put("2", Integer.parseInt(this.activity.messageContent));
                ui.setRemindMap(remindMap);
                ui.save();
            }
            SingleToastUtil.makeToast(this.activity, msg1, Toast.LENGTH_LONG).show();
        } else if (msg.what == 2) {
            // Same flow for the default switch: messageTime is stored under key "3".
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            if (map == null || map.get("success") == null || !Boolean.parseBoolean(map.get("success").toString())) {
                SingleToastUtil.makeToast(this.activity, "消息开关不成功，网络连接不好或服务器出现异常了", Toast.LENGTH_LONG).show();
                return;
            }

            String msg1 = "";
            if (map.get("message") != null) {
                msg1 = map.get("message").toString();
            }
            UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
            if (ui != null) {
                Map<String, Integer> remindMap = ui.getRemindMap();
                remindMap.put("3", Integer.parseInt(this.activity.messageTime));
                ui.setRemindMap(remindMap);
                ui.save();
            }
            SingleToastUtil.makeToast(this.activity, msg1, Toast.LENGTH_LONG).show();
        }
    }
}
