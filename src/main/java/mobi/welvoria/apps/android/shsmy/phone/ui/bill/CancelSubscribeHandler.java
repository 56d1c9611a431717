/*
 * Main-thread handler for the unsubscribe response. A success code closes the detail screen with
 * RESULT_OK; any other code shows the server's message in a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.app.Activity;
import android.widget.Toast;

class CancelSubscribeHandler extends Handler {
    final BillDetail_DLActivity activity;

    CancelSubscribeHandler(BillDetail_DLActivity billdetaildlactivity, Looper looper) {
        super(looper);
        activity = billdetaildlactivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            Map map = (Map) message.obj;
            // A null map, which is what the worker posts when the service returns nothing,
            // produces no feedback at all.
            if (map != null) {
                Object obj = map.get("success");
                // String.valueOf turns a missing message into the text "null".
                String s = String.valueOf(map.get("message"));
                // Success means a "success" value whose text is "200", compared without case.
                if (obj != null && obj.toString().equalsIgnoreCase("200")) {
                    SingleToastUtil.makeToast(activity, "退订成功！", Toast.LENGTH_LONG).show();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    SingleToastUtil.makeToast(activity, "退订失败，服务器返回 " + s + "！", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
