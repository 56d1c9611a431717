/*
 * Asks BillingService.checkOrder about an account at a company on a worker thread and posts the
 * returned map, possibly null, to the given handler with what set to 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class CheckSubscribeThread extends Thread {
    final BillConfirmActivity activity;

    final String account;
    final String companyId;
    final Handler handler;

    CheckSubscribeThread(BillConfirmActivity activity, String account, String companyId, Handler handler) {
        this.activity = activity;
        this.account = account;
        this.companyId = companyId;
        this.handler = handler;
    }

    @Override
    public void run() {
        // SubscribeCheckHandler reads the keys success, data and message from this map.
        Map<String, Object> data = BillingService.getInstance().checkOrder(this.account, this.companyId);

        Message msg = new Message();
        msg.what = 0;
        msg.obj = data;
        this.handler.sendMessage(msg);
    }
}
