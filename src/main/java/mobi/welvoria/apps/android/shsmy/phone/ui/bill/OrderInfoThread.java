/*
 * Creates the bill order on a background thread and posts the result, which may be null, as a
 * message with what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillOrderInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class OrderInfoThread extends Thread{
    private final BillPayActivity activity;
    private final String orderCode;
    private final Handler handler;

    OrderInfoThread(BillPayActivity activity, String orderCode, Handler handler) {
        this.activity = activity;
        this.orderCode = orderCode;
        this.handler = handler;
    }

    public void run(){
        // The activity's account, bill, detail, amount, company, type and month fields are read
        // when run starts, on this thread, and not when the thread is built.
        BillOrderInfo result = BillingService.getInstance().createBillOrder(activity.account, activity.billId, activity.detailId, activity.amount, activity.companyId, activity.type, activity.month, orderCode);
        Message m = new Message();
        m.what = 0;
        m.obj = result;
        handler.sendMessage(m);
    }
}
