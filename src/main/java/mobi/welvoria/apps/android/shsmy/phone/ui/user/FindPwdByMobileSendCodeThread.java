/*
 * Background thread that asks the account API to send an SMS code to the given mobile. It hands
 * whatever map the API returns to the handler as message what 0. The network call stays off the
 * caller's thread, and the reaction runs on the handler's looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class FindPwdByMobileSendCodeThread extends Thread {

	final FindPwdByMobileActivity activity;
	final String mobile;
	final Handler handler;

	FindPwdByMobileSendCodeThread(FindPwdByMobileActivity activity, String mobile, Handler handler) {
		super();
		this.activity = activity;
		this.mobile = mobile;
		this.handler = handler;
	}

	@Override
	public void run() {
		// This call blocks until the API answers.
		Map<String, Object> response = AccountApi.getInstance().sendSmsCode(mobile);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = response;
		// sendMessage queues the reply on the handler's looper, which is where any view updates
		// belong.
		handler.sendMessage(msg);
	}

}
