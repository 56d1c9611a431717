/*
 * Loads a detail on a worker thread through BillingService.getGasBillDetail using the activity's
 * account and companyId, and sends the result, possibly null, to the handler as message 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_RQ_Info;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

/**
 * 加载详单的多线程方法
 */
class BillDetailRqFetchThread extends Thread {
    private final BillDetail_RQActivity activity;

    private final String account;

    private final Handler handler;

    BillDetailRqFetchThread(BillDetail_RQActivity activity, String account, Handler handler) {
        this.activity = activity;
        this.account = account;
        this.handler = handler;
    }

    public void run() {
        // The constructor's account value fills the last argument, the slot where
        // BillDetailRqCheckNextRunnable passes a month key.
        BillDetail_RQ_Info detail = BillingService.getInstance().getGasBillDetail("", activity.account, activity.companyId, "", this.account);
        // 结果
        Message msg = new Message();
        msg.what = 0;
        msg.obj = detail;

        this.handler.sendMessage(msg);
    }
}
