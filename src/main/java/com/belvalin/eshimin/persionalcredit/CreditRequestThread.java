package com.belvalin.eshimin.persionalcredit;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.HashMap;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.utils.DesCipher;
import mobi.welvoria.apps.android.shsmy.phone.utils.HttpUtil;

/**
 * Asks /credit/app/getPdf for the user's report, as MyPortalFragment does: the token is the DES
 * of "timestamp=<ms>&username=<name>". The raw reply goes to the handler as what 1.
 */
class CreditRequestThread extends Thread {
	/** The key MyPortalFragment encrypts the credit token with. */
	private static final String CREDIT_KEY = "YOUR_DES_KEY";
	private final String username;
	private final Handler handler;

	CreditRequestThread(String username, Handler handler) {
		this.username = username;
		this.handler = handler;
	}

	@Override
	public void run() {
		String token = new DesCipher(CREDIT_KEY).encrypt("timestamp=" + new Date().getTime() + "&username=" + username);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", token == null ? "" : token);
		String result = HttpUtil.request(AppConfig.serverUrl + "/credit/app/getPdf", params, null);
		Message msg = handler.obtainMessage(1, result);
		handler.sendMessage(msg);
	}
}
