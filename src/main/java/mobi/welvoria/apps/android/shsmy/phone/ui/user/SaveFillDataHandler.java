/*
 * Shows the result of the profile save posted by SaveFillDataThread. On success it shows a toast
 * and ends UserFillDataActivity. A failed or null result keeps the activity open and shows a
 * toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class SaveFillDataHandler extends Handler {
	final UserFillDataActivity activity;
	SaveFillDataHandler(UserFillDataActivity a, Looper l){super(l);activity=a;}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		//处理返回结果
		if(msg.what==0){
			Map<String, Object> result = (Map<String, Object>)msg.obj;
			try{
				//如果有返回内容，获取内容，并设置对应的返回结果
				if(result!=null){
					if(result.get("success")!=null && result.get("success").toString().equalsIgnoreCase("true")){
						SingleToastUtil.makeToast(activity, "补全资料成功", Toast.LENGTH_LONG).show();
						
						// noLogin picks the exit: true just finishes, while false passes the
						// stored mobile and password on through finishWithCredentials.
						if(activity.noLogin) activity.finish();
						else activity.finishWithCredentials(activity.mobile, activity.password);
					}else{
						// A missing msg key leaves only the fixed prefix in the toast.
						String msgStr = (result.get("msg")==null)?"":result.get("msg").toString();
						SingleToastUtil.makeToast(activity, "补全资料失败，服务器返回"+msgStr, Toast.LENGTH_LONG).show();
					}
				}
				else SingleToastUtil.makeToast(activity, "补全资料失败，服务器返回异常", Toast.LENGTH_LONG).show();
			}catch(Exception ex){}
		}
	}
}
