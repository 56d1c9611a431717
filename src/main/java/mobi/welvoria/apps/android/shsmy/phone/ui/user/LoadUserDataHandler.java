/*
 * Receives the result map posted by LoadUserDataThread and fills the five card fields of
 * UserFillDataActivity from it. A success value of "true", in any case, fills the fields. Any
 * other map shows the server's msg in a toast, a null map shows a generic error, and only messages
 * with what 0 are acted on.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class LoadUserDataHandler extends Handler {
	final UserFillDataActivity activity;
	/**
	 * The Looper passed in decides which thread runs handleMessage. The view updates below must
	 * run on the main looper, since Android views may only be touched there.
	 */
	LoadUserDataHandler(UserFillDataActivity a, Looper l){super(l);activity=a;}
	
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
						// Each missing key becomes an empty string, so a partial reply clears the
						// fields it does not carry. For example, a reply with no carNumber key
						// empties fifthInput.
						activity.firstInput.setText((result.get("sscard")==null)?"":result.get("sscard").toString());
						activity.secondInput.setText((result.get("ybcard")==null)?"":result.get("ybcard").toString());
						activity.thirdInput.setText((result.get("gjjcard")==null)?"":result.get("gjjcard").toString());
						activity.fourthInput.setText((result.get("driveId")==null)?"":result.get("driveId").toString());
						activity.fifthInput.setText((result.get("carNumber")==null)?"":result.get("carNumber").toString());
					}else{
						// A missing msg key leaves just the fixed prefix in the toast.
						String msgStr = (result.get("msg")==null)?"":result.get("msg").toString();
						SingleToastUtil.makeToast(activity, "补全资料失败，服务器返回"+msgStr, Toast.LENGTH_LONG).show();
					}
				}
				else SingleToastUtil.makeToast(activity, "补全资料失败，服务器返回异常", Toast.LENGTH_LONG).show();
			}catch(Exception ex){}
		}
	}
}
