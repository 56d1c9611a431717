/*
 * Looks up a binding by code through BillingService.queryBindingByCode off the UI thread and posts
 * the result map as what 0. BillConfirmHandler reads a map of this kind for success, message,
 * account, companyId and type.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class BillMapFetchThread extends Thread {
	
	final BillListActivity activity;
	final String account;
	final Handler handler;
	
	BillMapFetchThread(BillListActivity activity, String account, Handler handler) {
		super();
		this.activity = activity;
		this.account = account;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		
		Map<String, Object> result = BillingService.getInstance().queryBindingByCode(this.account);
		
		Message message= new Message();
		message.what = 0;
		message.obj = result;
		this.handler.sendMessage(message);
	}
	
}
