/*
 * Looks up the binding for an account code on a background thread and posts the reply map, which
 * may be null, as a message with what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class UnitInfoThread extends Thread{
    private final BillSubscribeActivity activity;
    private final String account;
    private final Handler handler;

    UnitInfoThread(BillSubscribeActivity activity, String account, Handler handler) {
        this.activity = activity;
        this.account = account;
        this.handler = handler;
    }

    public void run(){
        // The call blocks this thread only; the screen is updated later, when the handler receives
        // the message.
        Map<String, Object> result = BillingService.getInstance().queryBindingByCode(account);
        Message m = new Message();
        m.what = 0;
        m.obj = result;
        handler.sendMessage(m);
    }
}
