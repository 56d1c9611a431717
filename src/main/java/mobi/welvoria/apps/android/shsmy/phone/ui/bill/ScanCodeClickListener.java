/*
 * Opens the barcode CaptureActivity; its result returns to BillListActivity.onActivityResult under
 * request code 1031.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

import com.wonders.mobi.framework.barcode.CaptureActivity;

class ScanCodeClickListener implements View.OnClickListener {
	
	final BillListActivity activity;
	
	ScanCodeClickListener(BillListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, CaptureActivity.class);
		this.activity.startActivityForResult(intent, 1031);
	}
	
}
