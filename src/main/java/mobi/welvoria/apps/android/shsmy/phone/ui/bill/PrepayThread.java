/*
 * Creates the payment order for the stored bill order on a background thread. It posts the reply
 * map as a message with what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class PrepayThread extends Thread{
    private final BillPayActivity activity;
    private final String numberSuffix;
    private final String prefix;
    private final String payType;
    private final Handler handler;

    PrepayThread(BillPayActivity activity, String numberSuffix, String prefix, String payType, Handler handler) {
        this.activity = activity;
        this.numberSuffix = numberSuffix;
        this.prefix = prefix;
        this.payType = payType;
        this.handler = handler;
    }

    public void run(){
        // BillPayActivity.billOrder must already be set (OrderInfoHandler sets it), or this
        // throws. Two values are built here: the month joined with numberSuffix, and prefix, "*"
        // and account joined together. For example, prefix "A" with account "1234" gives "A*1234".
        Map<String, Object> result = BillingService.getInstance().createPayOrder(BillPayActivity.billOrder.getCallback(), BillPayActivity.billOrder.getOrderCode(), activity.amount, activity.month + numberSuffix, prefix+"*"+activity.account, activity.month, payType);
        Message m = new Message();
        m.what = 0;
        m.obj = result;
        handler.sendMessage(m);
    }
}
