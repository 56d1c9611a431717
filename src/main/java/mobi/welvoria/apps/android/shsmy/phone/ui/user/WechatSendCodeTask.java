/*
 * Background thread that calls sendSmsCode for the given mobile and posts the result map to
 * handler as what 0, keeping the network call off the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class WechatSendCodeTask extends Thread {
	final WechatMobileAuthActivity activity;
	final String mobile;
	final Handler handler;

	WechatSendCodeTask(WechatMobileAuthActivity activity, String mobile, Handler handler) {
		this.activity = activity;
		this.mobile = mobile;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, Object> result = AccountApi.getInstance().sendSmsCode(mobile);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
