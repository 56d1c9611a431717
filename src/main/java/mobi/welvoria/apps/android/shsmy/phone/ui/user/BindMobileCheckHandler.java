/*
 * Runs on the looper it is given and receives the mobile-status result from the check thread. A
 * number that is already bound is reported with a masked user name. An unbound number moves on to
 * the code step for the mobile given at construction.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class BindMobileCheckHandler extends Handler {
	final UserBindMobileActivity activity;
	final String mobile;
	
	BindMobileCheckHandler(UserBindMobileActivity activity, Looper loop, String mobile){
		super(loop);
		this.activity = activity;
		this.mobile = mobile;
	}
	
	@Override  
	public void handleMessage(Message msg) { 
		super.handleMessage(msg);
	    // Only what 0 is handled, which is the code the check thread uses for its result.
	    if(msg.what == 0){
	    	Map<String, Object> ret = (Map<String, Object>) msg.obj;
	    	
	    	// 判断是否返回异常
	    	if(ret == null){
	    		SingleToastUtil.makeToast(activity, "检查手机状态，服务器返回异常", Toast.LENGTH_LONG).show();
	    		return;
	    	}
	    	
	    	// The number counts as bound only when isBind is present and its text equals "true" in
	    	// any case, so "TRUE" means bound and a missing key means unbound.
	    	boolean success = ret.get("isBind") != null && ret.get("isBind").toString().equalsIgnoreCase("true");
	    	if(success){
	    		//此处判断手机号码是否绑定
	    		String username = MaskUtil.mask(ret.get("username").toString(), 1, 1);
		    	SingleToastUtil.makeToast(activity, "该手机号已经绑定" + username + "了", Toast.LENGTH_LONG).show();
	    	}else{
    			activity.startValidCodeActivity(mobile);
	    	}
	    }
	}
}
