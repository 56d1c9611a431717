/*
 * Main-thread handler that reads the result the activity stored in cacheMap and, on success, opens
 * UserAuthApplyInfoActivity with the returned username, name, idcard and image URL. The message's
 * what code (2 or 3) only selects the "flag" extra passed on. Any other code does nothing after a
 * successful read. A null cacheMap shows a network or server error toast. A false success flag
 * shows a toast asking the user to submit the application materials again.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthApplyInfoActivity;

class AuthResultHandler extends Handler {
    /**
     * cacheMap is read from this activity when the message is handled, so it must be filled before
     * the message is sent; the handler never clears it.
     */
    final PersonInfoActivity activity;

    AuthResultHandler(PersonInfoActivity targetActivity) {
        activity = targetActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (this.activity.cacheMap != null) {
            try {
                // A missing or non-Boolean "success" entry makes this cast or unboxing throw, and
                // the catch below absorbs it without showing any toast.
                if ((Boolean) this.activity.cacheMap.get("success")) {
                    Map<String, Object> map = (Map<String, Object>) activity.cacheMap.get("data");
                    // An absent or empty data map ends handling without opening anything or
                    // showing a toast.
                    if (map != null && map.size() > 0) {
                        String username = (String) map.get("username");
                        String realName = (String) map.get("name");
                        String idcard = (String) map.get("idcard");
                        String imgUrl = (String) map.get("img");
                        // Codes 2 and 3 build the same intent and differ only in the flag extra,
                        // "2" or "3".
                        if (msg.what == 2) {
                            Intent it = new Intent(activity, UserAuthApplyInfoActivity.class);
                            it.putExtra("realname", realName);
                            it.putExtra("username", username);
                            it.putExtra("idcard", idcard);
                            it.putExtra("imgUrl", imgUrl);
                            it.putExtra("flag", "2");

                            activity.startActivity(it);
                        }
                        else if (msg.what == 3) {
                            Intent it = new Intent(activity, UserAuthApplyInfoActivity.class);
                            it.putExtra("realname", realName);
                            it.putExtra("username", username);
                            it.putExtra("idcard", idcard);
                            it.putExtra("imgUrl", imgUrl);
                            it.putExtra("flag", "3");
                            activity.startActivity(it);
                        }
                    }
                } else {
                    Toast.makeText(activity, "之前实名认证申请未提交成功，请重新提交材料申请", Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception localException) {
            }
        } else
            Toast.makeText(activity, "网络或服务器异常", Toast.LENGTH_LONG).show();
    }
}
