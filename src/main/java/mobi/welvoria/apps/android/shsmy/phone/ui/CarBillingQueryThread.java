/*
 * Calls the service's deleteCarBilling with an account, plate number and engine number on a
 * background thread. It posts the result map to the handler as a what-0 message, the shape
 * DeleteResultHandler reads.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.PhoneApiService;

class CarBillingQueryThread extends Thread {
	final CarBillingActivity activity;

	final String account;

	final String plateNumber;

	final String engineNumber;

	final Handler handler;

	CarBillingQueryThread(CarBillingActivity carbillingactivity, String s,
			String s1, String s2, Handler handler1) {
		activity = carbillingactivity;
		account = s;
		plateNumber = s1;
		engineNumber = s2;
		handler = handler1;
	}

	public void run() {
		Map<String, Object> map = PhoneApiService.getInstance().deleteCarBilling(account,
				plateNumber, engineNumber);
		Message message = new Message();
		// DeleteResultHandler acts only on code 0.
		message.what = 0;
		message.obj = map;
		handler.sendMessage(message);
	}
}
