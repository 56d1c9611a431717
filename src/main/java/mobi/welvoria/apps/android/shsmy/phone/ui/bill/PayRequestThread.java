/*
 * Sends the payment callback for one account, company, type and amount on a background thread. It
 * posts the reply map, which may be null, as a message with what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class PayRequestThread extends Thread{
    private final BillPayActivity activity;
    private final String account;
    private final String companyId;
    private final String type;
    private final String amount;
    private final Handler handler;

    PayRequestThread(BillPayActivity activity, String account, String companyId, String type, String amount, Handler handler) {
        this.activity = activity;
        this.account = account;
        this.companyId = companyId;
        this.type = type;
        this.amount = amount;
        this.handler = handler;
    }

    public void run(){
        // The values are captured in the constructor, so a later change to the activity's fields
        // does not affect a thread that has already been built.
        Map<String, Object> result = BillingService.getInstance().syncCallback(account, companyId, type, amount);
        Message m = new Message();
        m.what = 0;
        m.obj = result;
        handler.sendMessage(m);
    }
}
