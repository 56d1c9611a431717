/*
 * Receives bill-list pages from BillListLoadThread on the given looper and hands them to
 * BillListActivity.onBillsLoaded with the message code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class BillListHandler extends Handler {
	
	final BillListActivity activity;
	
	BillListHandler(BillListActivity listActivity, Looper looper) {
		super(looper);
		this.activity = listActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 100, 200 and 300 get the same handling: loading goes back to true and the code is
		// forwarded. Other codes are dropped.
		if (msg.what == 100) {//initial load
			this.activity.loading = true;
			// The cast is unchecked, so the sender must post a List<BillInfo> or null.
			List<BillInfo> list = (List<BillInfo>) msg.obj;
			this.activity.onBillsLoaded(list, msg.what);
		}
		else if (msg.what == 200) {//load more
			this.activity.loading = true;
			List<BillInfo> list = (List<BillInfo>) msg.obj;
			this.activity.onBillsLoaded(list, msg.what);
		}
		else if (msg.what == 300) {//refresh
			this.activity.loading = true;
			List<BillInfo> list = (List<BillInfo>) msg.obj;
			this.activity.onBillsLoaded(list, msg.what);
		}
	}
	
}
