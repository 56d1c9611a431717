/*
 * Dialog button handler that finishes the activity held by the given BillDetailSfLoadHandler,
 * whichever button was pressed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class CloseActivityListener implements DialogInterface.OnClickListener {
	
	final BillDetailSfLoadHandler activity;
	
	CloseActivityListener(BillDetailSfLoadHandler activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.activity.finish();
	}
	
}
