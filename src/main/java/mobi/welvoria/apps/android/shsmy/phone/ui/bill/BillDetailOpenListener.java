/*
 * Opens the detail screen that matches BillItemActivity's current bill type and passes along the
 * account, company, month and bill ids that screen needs.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

class BillDetailOpenListener implements View.OnClickListener {
	
	final BillItemActivity activity;
	
	BillDetailOpenListener(BillItemActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// Stays null for any type other than 1, 2 or 3, so such a click opens nothing; a null type
		// throws from equalsIgnoreCase.
		Intent intent = null;
		if (this.activity.type.equalsIgnoreCase("3")) {// 电力账单
			intent = new Intent(this.activity, BillDetail_DLActivity.class);
		}
		if (this.activity.type.equalsIgnoreCase("1")) {// 水费账单
			intent = new Intent(this.activity, BillDetail_SFActivity.class);
		}
		if (this.activity.type.equalsIgnoreCase("2")) {// 燃气账单
			intent = new Intent(this.activity, BillDetail_RQActivity.class);
		}
		if (intent != null) {
			intent.putExtra("account", this.activity.account);
			intent.putExtra("companyId", this.activity.companyId);
			intent.putExtra("type", this.activity.type);
			// month and detailId are the values BillItemSelectListener stores when a bill row is
			// tapped.
			intent.putExtra("month", this.activity.month);
			intent.putExtra("billId", this.activity.billId);
			intent.putExtra("detailId", this.activity.detailId);
			// Request code 100 tags the detail screen's result.
			this.activity.startActivityForResult(intent, 100);
		}
	}
	
}
