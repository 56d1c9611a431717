/*
 * Background thread that asks the server for the mobile's binding status. It posts the result map
 * to the handler as a what 0 message, so the UI is only updated on the handler's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * 手机是否绑定
 */
class BindMobileCheckThread extends Thread {
	final UserBindMobileActivity activity;
	final String mobile;
	final Handler handler;
	BindMobileCheckThread(UserBindMobileActivity activity, String mobile, Handler handler){
		this.activity = activity;
		this.mobile = mobile;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Map<String, Object> ret = AccountApi.getInstance().getMobileStatus(mobile);

		Message msg = new Message();
		msg.what = 0;
		msg.obj = ret;
		// A null map is posted unchanged; the handler reports it as a server error.
		handler.sendMessage(msg);
	}
}
