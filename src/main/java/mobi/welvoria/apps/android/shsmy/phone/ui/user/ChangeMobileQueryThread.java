/*
 * Background thread that asks the server for the binding status of the given mobile. It posts the
 * result map to the handler as a what 0 message.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * 查询手机绑定状态
 */
class ChangeMobileQueryThread extends Thread {
	final UserChangeMobileActivity activity;
	final String mobile;
	final Handler handler;
	ChangeMobileQueryThread(UserChangeMobileActivity activity, String mobile, Handler handler){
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
		handler.sendMessage(msg);
	}
}
