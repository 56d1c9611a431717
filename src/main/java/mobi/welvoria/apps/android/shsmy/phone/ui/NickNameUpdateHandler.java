/*
 * Receives the server result of a nickname update on the given looper and reports failure or
 * success with a toast. On success it returns the username and new nickname to the caller as
 * RESULT_OK and finishes the activity. It expects what 0 with a Map in obj, as sent by
 * NickNameUpdateThread, and ignores other codes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.app.Activity;

class NickNameUpdateHandler extends Handler {
    final PersonNickNameActivity activity;
    /**
     * username and nickName are fixed at construction and returned as the result as they are, not
     * taken from the server reply.
     */
    final String username;
    final String nickName;

    /**
     * Messages run on the supplied looper; the toasts and activity calls below expect that looper
     * to be the main one.
     */
    NickNameUpdateHandler(PersonNickNameActivity targetActivity, Looper mainLooper, String username, String nickName) {
        super(mainLooper);
        activity = targetActivity;
        this.username = username;
        this.nickName = nickName;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            Map<String, Object> map = (Map<String, Object>) msg.obj;

            if (map == null) {
                SingleToastUtil.makeToast(this.activity, "更新名字失败，服务器返回异常", Toast.LENGTH_LONG).show();
                return;
            }

            // success is compared as text, so a Boolean true and the string "TRUE" both pass; a
            // missing key leaves it as "" and counts as failure.
            String success = "";
            if (map.get("success") != null)
                success = map.get("success").toString();

            if (!success.equalsIgnoreCase("true")) {
                // The server's msg text is added to the failure toast, or nothing when the key is
                // absent.
                String msg2 = "";
                if (map.get("msg") != null)
                    msg2 = map.get("msg").toString();
                SingleToastUtil.makeToast(this.activity, "更新名字失败，服务器返回" + msg2, Toast.LENGTH_LONG).show();

                return;
            }
            SingleToastUtil.makeToast(this.activity, "更新名字成功", Toast.LENGTH_LONG).show();

            Intent it = new Intent();
            it.putExtra("username", username);
            it.putExtra("nickName", nickName);
            this.activity.setResult(Activity.RESULT_OK, it);
            this.activity.finish();

        }
    }
}
