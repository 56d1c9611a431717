/*
 * Background thread that checks the given code against the activity's mobile through
 * AccountApi.validateSmsCode. It posts the resulting map to the handler with what 0, the code
 * VerifyCodeHandler acts on.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class ValidateSmsCodeThread extends Thread {
	final UserFillValidCodeActivity activity;
	final String code;
	final Handler handler;
	
	/**
	 * The code is fixed at construction, and a Thread can be started only once, so each check
	 * needs a new instance.
	 */
	ValidateSmsCodeThread(UserFillValidCodeActivity a, String c, Handler h){activity=a;code=c;handler=h;}
	
	@Override
	public void run() {
		Map<String, Object> result = AccountApi.getInstance().validateSmsCode(activity.mobile,code);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
