/*
 * Background thread that sends the five field values, plus the activity's mobile, to
 * AccountApi.addProfile. It posts the returned map to the handler with what 0 for
 * SaveFillDataHandler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class SaveFillDataThread extends Thread {
	final UserFillDataActivity activity;
	final String socialCard;
	final String medicalCard;
	final String fundAccount;
	final String driverLicense;
	final String carPlate;
	final Handler handler;
	
	/**
	 * The five values are captured here at construction, while mobile is read from the activity
	 * only when run executes.
	 */
	SaveFillDataThread(
			UserFillDataActivity a, 
			String sc, String mc, String fc, String dc, String cp, 
			Handler h
	){
		activity=a;
		socialCard=sc;
		medicalCard=mc;
		fundAccount=fc;
		driverLicense=dc;
		carPlate=cp;
		handler=h;
	}
	
	@Override
	public void run() {
		// Argument order must match addProfile: social card, medical card, fund account, driver
		// license, plate, then mobile.
		Map<String, Object> result = AccountApi.getInstance().addProfile(
			socialCard,
			medicalCard,
			fundAccount,
			driverLicense,
			carPlate,
			activity.mobile
		);
		
		//返回处理结果
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
