/*
 * Reacts to a spinner choice by showing a progress dialog that outside taps cannot dismiss,
 * storing the chosen code and name on the owning screen, and reloading on a background thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

class AffairsTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final Sb_mycollection_det owner;
	
	AffairsTypeSelectListener(final Sb_mycollection_det owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		owner.loadingDialog = new ProgressDialog(owner.context);
		owner.loadingDialog.setMessage("加载中...");
		owner.loadingDialog.setCanceledOnTouchOutside(false);
		owner.loadingDialog.show();
		
		// regionCodes and regionNames are both read at the same position, so these two static
		// arrays must line up with the spinner items; refreshRunnable starts only after both
		// fields are set.
		owner.lastOrderNo = Sb_mycollection_det.regionCodes[position];
		owner.reserveType = Sb_mycollection_det.regionNames[position];
		new Thread(owner.refreshRunnable).start();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
