/*
 * Shows the outcome of the registration request that RegisterThread posts for
 * UserFillValidCodeActivity. A success value of "true", in any case, shows a success toast and
 * calls returnResult. Any other map shows the server's msg, and a null map shows a generic error.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class RegisterResultHandler extends Handler {
	final UserFillValidCodeActivity activity;
	RegisterResultHandler(UserFillValidCodeActivity a, Looper l){super(l);activity=a;}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		//处理返回结果
		if(msg.what==0){
			Map<String, Object> result = (Map<String, Object>)msg.obj;
			
			//如果有返回内容，根据内容，并设置对应的返回结果
			if(result!=null){
				// msg is read before the branch so the failure toast can include it; a missing key
				// gives an empty suffix.
				String msgStr = (result.get("msg")==null)?"":result.get("msg").toString();
				
				//如果注册成功
				if(result.get("success")!=null && result.get("success").toString().equalsIgnoreCase("true")){
					SingleToastUtil.makeToast(activity, "注册成功", Toast.LENGTH_LONG).show();
					
					// Reached only on success, after the toast has been shown.
					activity.returnResult();
				}
				//提供失败提示信息
				else{
					SingleToastUtil.makeToast(activity, "注册失败，服务器返回"+msgStr, Toast.LENGTH_LONG).show();
				}
			}
			//否则提供提示信息
			else{
				SingleToastUtil.makeToast(activity, "注册失败，服务器返回异常", Toast.LENGTH_LONG).show();
			}
		}
	}
}
