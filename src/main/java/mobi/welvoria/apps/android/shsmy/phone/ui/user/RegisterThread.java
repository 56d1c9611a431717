/*
 * Background thread that calls AccountApi.register with the activity's mobile and password, read
 * when run starts. It posts the resulting map to the handler with what 0 for
 * RegisterResultHandler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class RegisterThread extends Thread {
	final UserFillValidCodeActivity activity;
	final Handler handler;
	
	RegisterThread(UserFillValidCodeActivity a, Handler h){activity=a;handler=h;}
	
	@Override
	public void run() {
		Map<String, Object> result = AccountApi.getInstance().register(activity.mobile,activity.password);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
