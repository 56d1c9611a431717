/*
 * Click handler that closes BillHistoryActivity by calling finish on it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final BillHistoryActivity activity;
	
	FinishClickListener(BillHistoryActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
