/*
 * Runs the Alipay SDK call on a worker thread with orderInfo and the activity. It posts the
 * returned string to the handler as a what 1 message, which AlipayAuthHandler parses as an
 * authorization result.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class AlipayAuthRunnable implements Runnable {
    final Activity activity;
    final String orderInfo;
    final Handler handler;

    AlipayAuthRunnable(Activity activity, String orderInfo, Handler handler) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.a_2 alipay = new com.alipay.sdk.app.a_2(activity);
        String result = alipay.a(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
