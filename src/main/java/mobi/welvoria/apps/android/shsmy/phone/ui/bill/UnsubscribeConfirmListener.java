/*
 * Confirm-button handler that passes the BillInfo captured when the dialog was built to
 * BillListActivity.loadDetail.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {
	
	final UnsubscribeClickListener owner;
	final BillInfo info;
	
	UnsubscribeConfirmListener(UnsubscribeClickListener owner, BillInfo info) {
		super();
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is reached through the owning click listener's field.
		this.owner.activity.loadDetail(this.info);
	}
	
}
