/*
 * Click handler that closes BillListActivity by calling finish on it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BillListCloseListener implements android.view.View.OnClickListener {

	final BillListActivity activity;
	
	BillListCloseListener(BillListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
