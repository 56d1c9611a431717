/*
 * Submits a bill subscription on a background thread and posts the reply map, which may be null,
 * as a message with what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class SubscribeRequestThread extends Thread{
    private final BillSubscribeActivity activity;
    private final String account;
    private final String companyId;
    private final String type;
    private final String phone;
    /**
     * payMode is passed through as an int, unlike the other values, which are strings.
     */
    private final int payMode;
    private final Handler handler;

    SubscribeRequestThread(BillSubscribeActivity activity, String account, String companyId, String type, String phone, int payMode, Handler handler) {
        this.activity = activity;
        this.account = account;
        this.companyId = companyId;
        this.type = type;
        this.phone = phone;
        this.payMode = payMode;
        this.handler = handler;
    }

    public void run(){
        // Note the argument order: type comes before companyId, unlike the constructor.
        Map<String, Object> result = BillingService.getInstance().submitSubBill(account, type, companyId, phone, payMode);

        Message m = new Message();
        m.what = 0;
        m.obj = result;
        handler.sendMessage(m);
    }
}
