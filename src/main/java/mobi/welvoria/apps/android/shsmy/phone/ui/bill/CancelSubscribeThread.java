/*
 * Worker thread that asks BillingService to cancel the bill subscription for one account and
 * company. It posts the returned map to a handler as what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class CancelSubscribeThread extends Thread {
    final BillDetail_DLActivity activity;
    final String account;
    final String companyId;
    final Handler handler;

    CancelSubscribeThread(BillDetail_DLActivity billdetaildlactivity, String s, String s1, Handler hd) {
        activity = billdetaildlactivity;
        account = s;
        companyId = s1;
        handler = hd;
    }

    public void run() {
        // Blocks this thread for the service call. A null map is still posted, and the handler
        // then ignores it.
        Map map = BillingService.getInstance().cancelSubBill(account, companyId);
        Message message = new Message();
        message.what = 0;
        message.obj = map;
        handler.sendMessage(message);
    }
}
