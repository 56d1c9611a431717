/*
 * Fetches the list of available pay modes on a background thread and posts it, which may be null,
 * as a message with what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class PaymodeFetchThread extends Thread{
    private final BillPayActivity activity;
    private final Handler handler;

    PaymodeFetchThread(BillPayActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run(){
        List<PaymodeInfo> result = BillingService.getInstance().fetchPaymodes();
        Message m = new Message();
        m.what = 0;
        m.obj = result;
        handler.sendMessage(m);
    }
}
