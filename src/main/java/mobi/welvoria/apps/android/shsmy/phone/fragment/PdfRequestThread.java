/*
 * Requests the credit report from the server's /credit/app/getPdf endpoint on a worker thread. A
 * token is first added to the caller's params. It is the secure helper's encryption of the current
 * timestamp and the username. The raw response string goes to the handler as message 1, the code
 * CreditReportHandler reads.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Date;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.HttpUtil;

class PdfRequestThread extends Thread {
    final MyPortalFragment fragment;
    final String username;
    final Map params;
    final Handler handler;

    PdfRequestThread(MyPortalFragment fragment, String username, Map params, Handler handler) {
        this.fragment = fragment;
        this.username = username;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Prepares a looper for this thread. Because quit runs before loop, loop returns at once
        // and the thread ends after sending.
        Looper.prepare();

        String token = "";
        AppLogger.log("username=" + username);
        try {
            // If encryption throws, the token stays empty and the request is still sent.
            token = token + fragment.getSecureHelper().encrypt("timestamp=" + new Date().getTime() + "&username=" + username);

        } catch (Exception e1) {
            AppLogger.log("征信加密失败");
            e1.printStackTrace();
        }
        // The caller's map is changed in place.
        params.put("token", token);

        String creditresult = HttpUtil.request(AppConfig.serverUrl + "/credit/app/getPdf", params, null);

        Message msg1 = new Message();
        msg1.what = 1;
        msg1.obj = creditresult;

        handler.sendMessage(msg1);
        AppLogger.log("creditresult=" + creditresult);

        Looper.myLooper().quit();
        Looper.loop();


    }
}
