/*
 * Fetches one water bill detail off the UI thread and posts it to the handler as message what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_SF_Info;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class BillDetailSfFetchThread extends Thread {
	
	final BillDetail_SFActivity activity;
	final String account;
	final Handler handler;
	
	BillDetailSfFetchThread(BillDetail_SFActivity activity, String account, Handler handler) {
		super();
		this.activity = activity;
		this.account = account;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		// Account and company come from the activity, while the last argument is this thread's own
		// account field. The first and fourth arguments are fixed empty strings.
		BillDetail_SF_Info result = BillingService.getInstance().getWaterBillDetail
				("", this.activity.account, this.activity.companyId, "", this.account);
		
		Message message= new Message();
		message.what = 0;
		// The result is posted even when it is null.
		message.obj = result;
		this.handler.sendMessage(message);
	}
	
}
