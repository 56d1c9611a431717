/*
 * Worker task that checks whether a bill exists for the month stored in the previous button's tag.
 * It then posts ShowNavigationRunnable or NoLastBillRunnable to the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_SF_Info;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class PrevMonthQueryRunnable implements Runnable {
    final BillDetailHandler detailHandler;

    PrevMonthQueryRunnable(BillDetailHandler billdetailhandler) {
        detailHandler = billdetailhandler;
    }

    public void run() {
        // Uses the account and company that BillDetailHandler has just copied from the response,
        // plus the raw month in the tag.
        BillDetail_SF_Info info = BillingService.getInstance().getWaterBillDetail("", detailHandler.activity.account, detailHandler.activity.companyId, "", detailHandler.activity.previousButton.getTag().toString());
        // A result counts as an earlier bill only when it is non-null and carries a month.
        if (info != null && info.getMonth() != null) {
            detailHandler.activity.runOnUiThread(new ShowNavigationRunnable(this));
        } else {
            detailHandler.activity.runOnUiThread(new NoLastBillRunnable(this));
        }
    }
}
