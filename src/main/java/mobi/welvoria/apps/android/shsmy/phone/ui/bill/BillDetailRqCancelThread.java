/*
 * Calls BillingService.cancelSubBill with the account and bill number on its own thread, then
 * posts the returned map, possibly null, to the given handler as message 0, the only code the
 * cancel handlers act on.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

/**
 * 退订电子账单的线程方法
 */
class BillDetailRqCancelThread extends Thread {
    private final BillDetail_RQActivity activity;
    private final String account;
    private final String billNo;
    private final Handler handler;

    BillDetailRqCancelThread(BillDetail_RQActivity activity, String account, String billNo, Handler handler) {
        super();
        this.activity = activity;
        this.account = account;
        this.billNo = billNo;
        this.handler = handler;
    }

    public void run() {
        Map<String, Object> result = BillingService.getInstance().cancelSubBill(this.account, this.billNo);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;

        // sendMessage queues the result on the handler's looper, so it is processed there and not
        // on this worker thread.
        this.handler.sendMessage(msg);
    }
}
