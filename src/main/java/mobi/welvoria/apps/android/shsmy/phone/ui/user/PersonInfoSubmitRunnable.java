/*
 * Worker step that posts the real name and ID card as JSON to activity.authUrl through the RSA
 * helper. The reply then passes through getDataFromRSA. The result goes to activity.handler in a
 * message taken from that handler, with what left at its default of 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.belvalin.eshimin.face.Utils;

class PersonInfoSubmitRunnable implements Runnable {
    final NewUpgradeUserActivity activity;

    PersonInfoSubmitRunnable(NewUpgradeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // obtainMessage sets the message's target, which sendToTarget needs to deliver it.
        Message message = activity.handler.obtainMessage();

        // 发送实名认证申请
        JSONObject pFormData = new JSONObject();
        pFormData.put("personName", activity.realName);
        pFormData.put("personID", activity.idCard);
        String retValue = Utils.postToServerUseRSA(activity.authUrl, pFormData.toJSONString());
        retValue = Utils.getDataFromRSA(activity.getApplicationContext(), retValue);
        message.obj = retValue;

        message.sendToTarget();
    }
}
