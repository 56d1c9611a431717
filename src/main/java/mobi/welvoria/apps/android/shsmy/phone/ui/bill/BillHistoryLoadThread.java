/*
 * Loads one page of bill history off the UI thread and posts it to the handler under the code
 * given at construction.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillHistoryInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class BillHistoryLoadThread extends Thread {
	
	final BillHistoryActivity activity;
	final int what;
	final Handler handler;
	
	BillHistoryLoadThread(BillHistoryActivity activity, int what, Handler handler) {
		super();
		this.activity = activity;
		this.what = what;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		// pageNo and pageSize are read when run starts, not when the thread is built, so the
		// activity's values at that moment decide which page is fetched.
		List<BillHistoryInfo> list = BillingService.getInstance().getBillHistory(this.activity.pageNo, this.activity.pageSize);
		
		Message message= new Message();
		message.what = this.what;
		message.obj = list;
		this.handler.sendMessage(message);
	}
	
}
