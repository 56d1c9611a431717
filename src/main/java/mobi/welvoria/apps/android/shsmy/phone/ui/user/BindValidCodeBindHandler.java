/*
 * Runs on the given looper and handles the binding result from the bind thread. On success it
 * shows a toast, returns the activity's mobile to the caller as an extra with RESULT_OK, and
 * closes the screen. On failure it shows the server's msg text.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

/**
 * 验证码
 */
@SuppressLint("HandlerLeak")
class BindValidCodeBindHandler extends Handler {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeBindHandler(UserBindValidCodeActivity activity, Looper loop){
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
	    		SingleToastUtil.makeToast(activity, "手机绑定失败，服务器返回异常", Toast.LENGTH_LONG).show();
	    		return;
	    	}
	    	
	    	// A missing msg becomes an empty string, so the failure toast still builds.
	    	String message = ret.get("msg") == null ? "" : ret.get("msg").toString();
	    	// Binding succeeds only when the success key is present and its text equals "true" in
	    	// any case; a missing key counts as failure.
	    	boolean success = ret.get("success") != null && ret.get("success").toString().equalsIgnoreCase("true");
	    	if(success){
	    		SingleToastUtil.makeToast(activity, "手机绑定成功", Toast.LENGTH_LONG).show();
	    		
	    		// 返回手机绑定成功
				Intent intent = new Intent();
				intent.putExtra("mobile", activity.mobile);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
	    	}else{
		    	SingleToastUtil.makeToast(activity, "手机绑定失败，服务器返回" + message, Toast.LENGTH_LONG).show();
	    	}
	    }
	}
}
