/*
 * Receives bill-history pages from BillHistoryLoadThread on the given looper and hands them to
 * BillHistoryActivity.onHistoryLoaded together with the message code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillHistoryInfo;

class BillHistoryHandler extends Handler {
	
	final BillHistoryActivity activity;
	
	BillHistoryHandler(BillHistoryActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 100, 200 and 300 are handled the same way here: loading is set back to true and
		// the code is forwarded so the activity can tell the load kinds apart. Any other code is
		// ignored.
		if (msg.what == 100) {//initial load
			this.activity.loading = true;
			// The cast is unchecked, so the sender must post a List<BillHistoryInfo> or null.
			List<BillHistoryInfo> list = (List<BillHistoryInfo>) msg.obj;
			this.activity.onHistoryLoaded(list, msg.what);
		}
		else if (msg.what == 200) {//load more
			this.activity.loading = true;
			List<BillHistoryInfo> list = (List<BillHistoryInfo>) msg.obj;
			this.activity.onHistoryLoaded(list, msg.what);
		}
		else if (msg.what == 300) {//refresh
			this.activity.loading = true;
			List<BillHistoryInfo> list = (List<BillHistoryInfo>) msg.obj;
			this.activity.onHistoryLoaded(list, msg.what);
		}
	}
	
}
