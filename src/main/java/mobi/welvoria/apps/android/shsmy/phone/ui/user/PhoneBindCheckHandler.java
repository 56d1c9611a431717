/*
 * Handles the bind-check result for a phone number on UserChangeMobileActivity. If the server says
 * the number is already bound, it shows the masked username in a toast. Otherwise it continues
 * with openBindValidCode for the number held in phone. A null map shows a generic failure toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PhoneBindCheckHandler extends Handler {
	final UserChangeMobileActivity activity;
	final String phone;
	/**
	 * phone is fixed for the life of the handler, so each checked number needs its own instance.
	 */
	PhoneBindCheckHandler(UserChangeMobileActivity a, Looper l, String p){super(l);activity = a;phone = p;}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		//处理返回结果
		if(msg.what==0){
			Map<String, Object> result = (Map<String, Object>)msg.obj;
			
			//如果有返回内容
			if(result!=null){
				
				//如果已经被绑定，则提示用户
				if(result.get("isBind")!=null && result.get("isBind").toString().equalsIgnoreCase("true")){
					
					//获取已绑定的用户名，并部分打码
					String bindedPhone = MaskUtil.maskText(result.get("username").toString(), 1, 1);
					
					SingleToastUtil.makeToast(activity, "该手机号已经绑定"+bindedPhone+"了", Toast.LENGTH_LONG).show();
				}
				
				//否则继续绑定流程
				else{
					// Any isBind value other than a case-insensitive "true", including a missing
					// key, counts as not bound.
					activity.openBindValidCode(phone);
				}
			}
			//否则提供提示信息
			else{
				SingleToastUtil.makeToast(activity, "检查手机状态失败，服务器返回异常", Toast.LENGTH_LONG).show();
			}
		}
	}
}
