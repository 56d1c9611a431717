/*
 * Fetches the traffic violation list for an account and city off the UI thread. It hands the list
 * to the handler as a what-0 message, the shape BillingListHandler reads as the new car list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.PhoneApiService;

class CarBillingListThread extends Thread {
	final CarBillingActivity activity;

	final String account;

	final String city;

	final Handler handler;

	CarBillingListThread(CarBillingActivity carbillingactivity, String s,
			String s1, Handler handler1) {
		activity = carbillingactivity;
		account = s;
		city = s1;
		handler = handler1;
	}

	public void run() {
		List<Map<String, Object>> list = PhoneApiService.getInstance().queryTrafficViolations(
				account, city);
		Message message = new Message();
		message.what = 0;
		// A null list is sent as it is; the handler decides how to report it.
		message.obj = list;
		handler.sendMessage(message);
	}
}
