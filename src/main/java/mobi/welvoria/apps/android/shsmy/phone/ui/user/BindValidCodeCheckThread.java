/*
 * Background thread that checks the entered code against the activity's mobile on the server. It
 * posts the result map to the handler as a what 0 message.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * 验证码校验
 */
class BindValidCodeCheckThread extends Thread {
	final UserBindValidCodeActivity activity;
	final String code;
	final Handler handler;
	BindValidCodeCheckThread(UserBindValidCodeActivity activity, String code, Handler handler){
		this.activity = activity;
		this.code = code;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Map<String, Object> ret = AccountApi.getInstance().validateSmsCode(activity.mobile, code);

		Message msg = new Message();
		msg.what = 0;
		msg.obj = ret;
		handler.sendMessage(msg);
	}
}
