/*
 * Background thread that asks the server to send an SMS code to the given mobile. It posts the
 * result map to the handler as a what 0 message.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class BindValidCodeSendThread extends Thread {
	final UserBindValidCodeActivity activity;
	final String mobile;
	final Handler handler;
	BindValidCodeSendThread(UserBindValidCodeActivity activity, String mobile, Handler handler){
		this.activity = activity;
		this.mobile = mobile;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Map<String, Object> ret = AccountApi.getInstance().sendSmsCode(mobile);

		Message msg = new Message();
		msg.what = 0;
		msg.obj = ret;
		handler.sendMessage(msg);
	}
}
