/*
 * Dialog button handler that closes BillItemActivity whichever button was pressed, because which
 * is not read.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class BillItemDialogListener implements DialogInterface.OnClickListener {
	
	final BillItemActivity activity;
	
	BillItemDialogListener(BillItemActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
	
}
