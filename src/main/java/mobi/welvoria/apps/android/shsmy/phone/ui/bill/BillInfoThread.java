/*
 * Runs the bill search for one account, company and type off the calling thread and hands the
 * result to a Handler such as BillInfoHandler, as a message with what set to 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class BillInfoThread extends Thread {
    final BillConfirmActivity activity;

    final String account;
    final String companyId;
    final String type;
    final Handler handler;

    BillInfoThread(BillConfirmActivity activity, String account, String companyId, String type, Handler handler) {
        this.activity = activity;
        this.account = account;
        this.companyId = companyId;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A null result is posted as is; BillInfoHandler treats it as no bill.
        BillInfo data = BillingService.getInstance().searchBill(this.account, this.companyId, this.type);

        Message msg = new Message();
        msg.what = 0;
        msg.obj = data;
        this.handler.sendMessage(msg);
    }
}
