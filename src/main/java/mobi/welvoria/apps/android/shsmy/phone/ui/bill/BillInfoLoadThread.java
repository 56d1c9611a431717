/*
 * Searches bills for the activity's account, company and type off the UI thread. It posts the
 * BillInfo to the handler as what 0, which BillItemHandler passes on to showBills.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class BillInfoLoadThread extends Thread {
	
	final BillItemActivity activity;
	final Handler handler;
	
	BillInfoLoadThread(BillItemActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		BillInfo result = BillingService.getInstance().searchBill
				(this.activity.account, this.activity.companyId, this.activity.type);
		
		Message message= new Message();
		message.what = 0;
		// The result is posted even when it is null.
		message.obj = result;
		this.handler.sendMessage(message);
	}
	
}
