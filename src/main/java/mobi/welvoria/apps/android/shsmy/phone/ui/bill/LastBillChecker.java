/*
 * Checks whether an earlier water bill exists for the id stored in prevButton's tag. It then shows
 * either the navigation views or a no-more-bills tip.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_SF_Info;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class LastBillChecker implements Runnable {
	
	final BillDetailSfLoadHandler owner;
	
	LastBillChecker(BillDetailSfLoadHandler owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// This service call blocks the running thread, and both outcomes are switched to the UI
		// thread through runOnUiThread.
		BillDetail_SF_Info info = BillingService.getInstance().getWaterBillDetail(
				"", this.owner.activity.account, this.owner.activity.companyId, "", this.owner.activity.prevButton.getTag().toString());
		// A response without a month counts as no bill.
		if (info != null && info.getMonth() != null) {
			this.owner.activity.runOnUiThread(new ShowBillViewTask(this));
		} else {
			this.owner.activity.runOnUiThread(new NoMoreBillTip(this));
		}
	}
	
}
