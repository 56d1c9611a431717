/*
 * Handles the map posted by CheckSubscribeThread on the thread of the given looper. A failed check
 * is reported with a toast; a successful one passes the account, company and type on to
 * submitRequest with a flag taken from the reply.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;

class SubscribeCheckHandler extends Handler {
    final BillConfirmActivity activity;

    final String account;
    final String companyId;
    final String type;

    SubscribeCheckHandler(BillConfirmActivity activity, Looper looper, String account, String companyId, String type) {
        super(looper);
        this.activity = activity;
        this.account = account;
        this.companyId = companyId;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Map<String, Object> data = (Map<String, Object>) msg.obj;

            try {
                // The check counts as successful only when success is present and reads "200"
                // ignoring case; a null map makes the toast show the word null as its message.
                if (data == null || data.get("success") == null || !data.get("success").toString().equalsIgnoreCase("200")) {
                    ToastUtil.makeToast(activity, "检查订阅信息失败，服务器返回" + (data == null ? null : data.get("message")), Toast.LENGTH_LONG).show();
                } else {
                    // For example, data "TRUE" gives true, while "false", any other text or a
                    // missing value gives false.
                    if (data.get("data") != null && data.get("data").toString().equalsIgnoreCase("true")) {
                        activity.submitRequest(account, companyId, type, true);
                    } else {
                        activity.submitRequest(account, companyId, type, false);
                    }
                }
            } catch (Exception ex) {}

        }
    }
}
