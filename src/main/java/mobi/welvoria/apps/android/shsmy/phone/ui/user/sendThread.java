/*
 * Background thread that checks code with validateSmsCode and posts the response map to handler as
 * what 0, keeping the network call off the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * 校验输入的验证码（对 activity.mobile）
 */
class sendThread extends Thread {

	final FindPwdByMobileActivity activity;
	final String code;
	final Handler handler;

	sendThread(FindPwdByMobileActivity activity, String code, Handler handler) {
		super();
		this.activity = activity;
		this.code = code;
		this.handler = handler;
	}

	@Override
	public void run() {
		// activity.mobile is read when run executes, so it uses the number held at that moment.
		Map<String, Object> response = AccountApi.getInstance().validateSmsCode(activity.mobile, code);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = response;
		handler.sendMessage(msg);
	}
}
