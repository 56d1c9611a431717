/*
 * Runs on the given looper and handles the code-check result. When the code matches, it shows a
 * toast and calls submitValidCode with the mobile given at construction. A mismatch or a null
 * result only shows a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

/**
 * 手机绑定
 */
@SuppressLint("HandlerLeak")
class BindValidCodeCheckHandler extends Handler {
	final UserBindValidCodeActivity activity;
	final String mobile;
	
	BindValidCodeCheckHandler(UserBindValidCodeActivity activity, Looper loop, String mobile){
		super(loop);
		this.activity = activity;
		this.mobile = mobile;
	}
	
	@Override  
	public void handleMessage(Message msg) { 
		super.handleMessage(msg);
	    if(msg.what == 0){
	    	Map<String, Object> ret = (Map<String, Object>) msg.obj;
	    	
	    	// 判断是否返回异常
	    	if(ret == null){
	    		SingleToastUtil.makeToast(activity, "验证验证码失败，服务器返回异常", Toast.LENGTH_LONG).show();
	    		return;
	    	}
	    	
	    	// The code matches only when the match key is present and its text equals "true" in
	    	// any case; a missing key is treated as wrong or expired.
	    	boolean success = ret.get("match") != null && ret.get("match").toString().equalsIgnoreCase("true");
	    	if(success){
		    	SingleToastUtil.makeToast(activity, "验证验证码成功", Toast.LENGTH_LONG).show();
		    	
		    	activity.submitValidCode(mobile);
	    	}else{
		    	SingleToastUtil.makeToast(activity, "验证码错误或过期", Toast.LENGTH_LONG).show();
	    	}
	    }
	}
}
