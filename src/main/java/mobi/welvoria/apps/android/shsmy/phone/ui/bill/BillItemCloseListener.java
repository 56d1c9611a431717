/*
 * Click handler that closes BillItemActivity by calling finish on it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BillItemCloseListener implements View.OnClickListener {
	
	final BillItemActivity activity;
	
	BillItemCloseListener(BillItemActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
