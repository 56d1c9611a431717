/*
 * Runs off the UI thread after a detail loads and asks BillingService for the detail of the month
 * key held in previousButton's tag, using the activity's account and companyId. A null detail or
 * null month posts BillDetailRqNoLastRunnable, any other result BillDetailRqShowNavRunnable, both
 * through runOnUiThread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_SF_Info;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

/**
 * 检查是否有上一月账单
 */
class BillDetailRqCheckNextRunnable implements Runnable {
    final BillDetailRqLoadHandler handler;

    BillDetailRqCheckNextRunnable(BillDetailRqLoadHandler handler) {
        this.handler = handler;
    }

    public void run() {
        BillDetail_SF_Info detail = BillingService.getInstance().getWaterBillDetail("", this.handler.activity.account, this.handler.activity.companyId, "", this.handler.activity.previousButton.getTag().toString());
        if (detail == null || detail.getMonth() == null) { // 到头了
            this.handler.activity.runOnUiThread(new BillDetailRqNoLastRunnable(this));
        }
        else { // 上一个月
            this.handler.activity.runOnUiThread(new BillDetailRqShowNavRunnable(this));
        }
    }
}
