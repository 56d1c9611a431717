/*
 * Delivers the BillInfo posted with what 0 to BillItemActivity.showBills on the handler's looper;
 * other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class BillItemHandler extends Handler {

	final BillItemActivity activity;
	
	BillItemHandler(BillItemActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			// The value is passed on without a check, so showBills receives null whenever the
			// sender posted null.
			BillInfo info = (BillInfo)msg.obj;
			this.activity.showBills(info);
		}
	}
	
}
