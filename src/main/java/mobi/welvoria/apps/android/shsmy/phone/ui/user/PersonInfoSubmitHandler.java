/*
 * Routes the user onward based on the reply string in msg.obj. The submit button is re-enabled
 * first, on every path. A null or empty reply only shows a toast. Otherwise the JSON is parsed: a
 * result of 0 opens NewUserAuthMethodActivity, and anything else opens UserAuthMethodActivity and
 * toasts the server's returns text. Both targets get the same extras and request code 100.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class PersonInfoSubmitHandler extends Handler {
    final NewUpgradeUserActivity activity;

    PersonInfoSubmitHandler(NewUpgradeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.submitButton.setEnabled(true);

        String result = (String) msg.obj;
        if (result == null || result.equals("")) {
            Toast.makeText(activity.context, "", Toast.LENGTH_LONG).show();
            return;
        }

        // 检查实名信息
        JSONObject jsonMap = JSON.parseObject(result);
        // Text that is not a JSON object makes parseObject throw, and a missing result key takes
        // the else branch.
        if (jsonMap.containsKey("result") && jsonMap.getIntValue("result") == 0) {
            Intent intent = new Intent(activity, NewUserAuthMethodActivity.class);
            intent.putExtra("realname", activity.realName);
            intent.putExtra("idcard", activity.idCard);
            intent.putExtra("weixin", activity.isVerified);
            intent.putExtra("group", activity.isLoading);
            intent.putExtra("mobile", activity.getIntent().getStringExtra("mobile"));
            // This branch uses the same request code 100 as the other, so onActivityResult cannot
            // tell the two targets apart by code.
            activity.startActivityForResult(intent, 100);

        } else {
            Intent intent = new Intent(activity, UserAuthMethodActivity.class);
            intent.putExtra("realname", activity.realName);
            intent.putExtra("idcard", activity.idCard);
            intent.putExtra("weixin", activity.isVerified);
            intent.putExtra("group", activity.isLoading);
            intent.putExtra("mobile", activity.getIntent().getStringExtra("mobile"));
            activity.startActivityForResult(intent, 100);


            // toastText is null when the reply has no returns key.
            String toastText = jsonMap.getString("returns");
            Toast.makeText(activity.getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
        }
    }
}
