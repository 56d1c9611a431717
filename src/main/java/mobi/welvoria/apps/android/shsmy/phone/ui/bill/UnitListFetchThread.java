/*
 * Fetches the lists of units on a background thread for the company picker and posts them, which
 * may be null, as a message with what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitList;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class UnitListFetchThread extends Thread{
    private final BillCompanyActivity activity;
    private final Handler handler;

    UnitListFetchThread(BillCompanyActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run(){
        List<UnitList> result = BillingService.getInstance().fetchUnitLists();
        Message m = new Message();
        m.what = 0;
        m.obj = result;
        handler.sendMessage(m);
    }
}
