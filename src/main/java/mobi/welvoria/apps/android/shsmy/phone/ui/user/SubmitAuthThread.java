/*
 * Background thread that performs the blocking Alipay auth request with values captured at
 * construction. It hands the reply map to the given handler as message what 0. Because the strings
 * are held in final fields, later changes to the activity's own values do not affect a request
 * that is already running.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * Sends username, name, idcard and the Alipay auth code; posts the reply as what 0.
 */
class SubmitAuthThread extends Thread {
	final UserAuthMethodActivity activity;
	final String userName;
	final String realName;
	final String idCard;
	final String authCode;
	final Handler handler;

	SubmitAuthThread(UserAuthMethodActivity activity, String userName, String realName, String idCard, String authCode, Handler handler) {
		this.activity = activity;
		this.userName = userName;
		this.realName = realName;
		this.idCard = idCard;
		this.authCode = authCode;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The order is username, real name, ID card, auth code.
		Map<String, Object> result = AccountApi.getInstance().requestAlipayAuth(userName, realName, idCard, authCode);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
