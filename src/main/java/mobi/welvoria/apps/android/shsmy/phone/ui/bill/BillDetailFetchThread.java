/*
 * Fetches one month's bill detail off the UI thread and passes it to a Handler as a message with
 * what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_DF_Info;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class BillDetailFetchThread extends Thread {
    final BillDetail_DLActivity activity;
    final String month;
    final Handler handler;

    BillDetailFetchThread(BillDetail_DLActivity activity, String month, Handler handler) {
        this.activity = activity;
        this.month = month;
        this.handler = handler;
    }

    public void run() {
        // Reads the activity's account and companyId when run executes, not when the thread is
        // built. A null result is still posted, so the handler takes its no-data branch.
        BillDetail_DF_Info info = BillingService.getInstance().getElectricBillDetail("", activity.account, activity.companyId, "", month);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = info;
        handler.sendMessage(msg);
    }
}
