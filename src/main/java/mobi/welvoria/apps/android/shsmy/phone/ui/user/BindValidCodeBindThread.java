/*
 * Background thread that sends the activity's user name and mobile, together with the entered
 * code, to the binding call. It posts the result map to the handler as a what 0 message.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

/**
 * 手机绑定
 * @remark 手机绑定请求 
 */
class BindValidCodeBindThread extends Thread {
	final UserBindValidCodeActivity activity;
	final String code;
	final Handler handler;
	BindValidCodeBindThread(UserBindValidCodeActivity activity, String code, Handler handler){
		this.activity = activity;
		this.code = code;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// The user name and mobile are read from the activity when the thread runs, not when it is
		// built.
		Map<String, Object> ret = AccountApi.getInstance().updateBinding(activity.userName, activity.mobile, code);
		
		Message msg = new Message();
		msg.what = 0;
		msg.obj = ret;
		handler.sendMessage(msg);
	}
}
