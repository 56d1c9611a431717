/*
 * Background thread that asks AccountApi for card info and posts the returned map to the given
 * handler. The message uses what 0, the only code LoadUserDataHandler acts on.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class LoadUserDataThread extends Thread {
	final UserFillDataActivity activity;
	final Handler handler;
	
	LoadUserDataThread(UserFillDataActivity a, Handler h){activity=a;handler=h;}
	
	@Override
	public void run() {
		Map<String, Object> result = AccountApi.getInstance().getCaCardInfo();
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
