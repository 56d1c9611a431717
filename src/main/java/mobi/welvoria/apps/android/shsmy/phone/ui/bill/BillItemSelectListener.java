/*
 * Records the tapped bill's detail id and month on BillItemActivity, where BillDetailOpenListener
 * later reads them as intent extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class BillItemSelectListener implements View.OnClickListener {

	final BillItemActivity activity;
	
	BillItemSelectListener(BillItemActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The view's tag must be a BillInfo, or this cast throws.
		BillInfo bill = (BillInfo) v.getTag();
		this.activity.detailId = bill.getDetailId();
		this.activity.month = bill.getMonth();
	}
	
}
