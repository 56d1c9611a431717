/*
 * Acts on the SMS code check result for UserFillValidCodeActivity. A match value of "true", in any
 * case, shows a success toast and calls loadVerifyStatus. Any other map reports a wrong or expired
 * code, and a null map reports a server error.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class VerifyCodeHandler extends Handler {
	final UserFillValidCodeActivity activity;
	VerifyCodeHandler(UserFillValidCodeActivity a, Looper l){super(l);activity=a;}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		//处理返回结果
		if(msg.what==0){
			Map<String, Object> result = (Map<String, Object>)msg.obj;
			
			//如果有返回内容，根据内容，并设置对应的返回结果
			if(result!=null){
				//如果验证码匹配，继续下一步
				if(result.get("match")!=null && result.get("match").toString().equalsIgnoreCase("true")){
					SingleToastUtil.makeToast(activity, "验证验证码成功", Toast.LENGTH_LONG).show();
					
					// The next step starts only here, after a confirmed match.
					activity.loadVerifyStatus();
				}
				//提供失败提示信息
				else SingleToastUtil.makeToast(activity, "验证码错误或过期", Toast.LENGTH_LONG).show();
			}
			//否则提供提示信息
			else{
				SingleToastUtil.makeToast(activity, "验证验证码失败，服务器返回异常", Toast.LENGTH_LONG).show();
			}
		}
	}
}
