package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Message;

import com.a.a.e_2;
import com.belvalin.eshimin.face.Utils;

class PersonInfoSubmitRunnable implements Runnable {
    final NewUpgradeUserActivity activity;

    PersonInfoSubmitRunnable(NewUpgradeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = activity.handler.obtainMessage();

        // 发送实名认证申请
        e_2 pFormData = new e_2();
        pFormData.a("personName", activity.realName);
        pFormData.a("personID", activity.idCard);
        String retValue = Utils.postToServerUseRSA(activity.authUrl, pFormData.a());
        retValue = Utils.getDataFromRSA(activity.getApplicationContext(), retValue);
        message.obj = retValue;

        message.sendToTarget();
    }
}
