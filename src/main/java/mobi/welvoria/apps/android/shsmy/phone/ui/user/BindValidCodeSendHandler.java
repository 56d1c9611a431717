/*
 * Runs on the given looper and reports the SMS send result from the send thread as a toast. It
 * does not touch the countdown fields or any other activity state.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class BindValidCodeSendHandler extends Handler {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeSendHandler(UserBindValidCodeActivity activity, Looper loop){
		super(loop);
		this.activity = activity;
	}
	
	@Override  
	public void handleMessage(Message msg) { 
		super.handleMessage(msg);
	    if(msg.what == 0){
	    	Map<String, Object> ret = (Map<String, Object>) msg.obj;
	    	
	    	// 判断是否返回异常
	    	if(ret == null){
	    		SingleToastUtil.makeToast(activity, "获取验证码失败，服务器返回异常", Toast.LENGTH_LONG).show();
	    		return;
	    	}
	    	
	    	// The send succeeds only when the success key is present and its text equals "true" in
	    	// any case.
	    	boolean success = ret.get("success") != null && ret.get("success").toString().equalsIgnoreCase("true");
	    	if(success){
		    	SingleToastUtil.makeToast(activity, "获取验证码成功", Toast.LENGTH_LONG).show();
	    	}else{
		    	SingleToastUtil.makeToast(activity, "获取验证码失败", Toast.LENGTH_LONG).show();
	    	}
	    }
	}
}
