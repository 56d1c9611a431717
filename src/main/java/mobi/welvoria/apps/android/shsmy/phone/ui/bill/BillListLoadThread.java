/*
 * Loads one page of the bill list off the UI thread and posts it under the code given at
 * construction.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class BillListLoadThread extends Thread {
	
	final BillListActivity activity;
	final int what;
	final Handler handler;
	
	BillListLoadThread(BillListActivity activity, int what, Handler handler) {
		super();
		this.activity = activity;
		this.what = what;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		// pageIndex and totalCount are read when run starts, so a refresh that reset pageIndex to
		// 1 beforehand gets the first page.
		List<BillInfo> list = BillingService.getInstance().getBillList
				(this.activity.pageIndex, this.activity.totalCount);
		
		Message message= new Message();
		message.what = this.what;
		message.obj = list;
		this.handler.sendMessage(message);
	}
	
}
