/*
 * Starts payment for the amount of the first checked unpaid bill in BillItemActivity, or else
 * shows a toast asking the user to choose a bill.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PayButtonListener implements View.OnClickListener {

	final BillItemActivity activity;
	
	PayButtonListener(BillItemActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String unpayTip = "请选择需要缴费的账单!";
		
		double amount = 0.0D;
		boolean hasUnpaid = false;
		if (this.activity.bills != null && this.activity.bills.size() > 0) {
			for (int i=0; i<this.activity.bills.size(); i++) {
				BillInfo bill = this.activity.bills.get(i);
				// Status 00 marks an unpaid bill, and the first one that is also checked supplies
				// the amount; amounts are not added up. For bills [01 checked, 00 unchecked, 00
				// checked at 35.5], goToPay gets 35.5.
				if ("00".equalsIgnoreCase(bill.getDetailStatus()) && bill.isChecked()) {// 未缴费
					amount = bill.getAmount();
					hasUnpaid = true;
					break;
				}
			}
		}
		
		// A null or empty bills list leaves hasUnpaid false and takes the toast branch.
		if (hasUnpaid) {// 有选中的未缴费账单
			this.activity.goToPay(amount);
		} else {// 没有选中的未缴费账单
			SingleToastUtil.makeToast(this.activity, unpayTip, Toast.LENGTH_LONG).show();
		}
		
	}
	
}
