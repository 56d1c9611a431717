/*
 * Runs BillingService.cancelSubBill for one bill's account and bill id off the UI thread. It hands
 * the resulting map to the given handler as message what 0, the code BillConfirmHandler acts on.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class BillConfirmInfoThread extends Thread {
	
	final BillListActivity activity;
	final BillInfo info;
	final Handler handler;
	
	BillConfirmInfoThread(BillListActivity activity, BillInfo info, Handler handler) {
		super();
		this.activity = activity;
		this.info = info;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// The service call blocks this worker thread, and the map is posted as returned, with no
		// null check.
		Map<String, Object> map = BillingService.getInstance().cancelSubBill(this.info.getAccount(), this.info.getBillId());
		Message message= new Message();
		message.what = 0;
		message.obj = map;
		this.handler.sendMessage(message);
	}
	
}
