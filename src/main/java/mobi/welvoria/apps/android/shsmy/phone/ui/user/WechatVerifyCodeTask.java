/*
 * Background thread that runs validateSmsCode off the UI thread and posts the result map to
 * handler as what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * Checks code against activity.mobile.
 */
class WechatVerifyCodeTask extends Thread {
	final WechatMobileAuthActivity activity;
	final String code;
	final Handler handler;

	WechatVerifyCodeTask(WechatMobileAuthActivity activity, String code, Handler handler) {
		this.activity = activity;
		this.code = code;
		this.handler = handler;
	}

	@Override
	public void run() {
		// activity.mobile is read when run executes, not when the thread is built, so it uses the
		// number current at that moment.
		Map<String, Object> result = AccountApi.getInstance().validateSmsCode(activity.mobile, code);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
