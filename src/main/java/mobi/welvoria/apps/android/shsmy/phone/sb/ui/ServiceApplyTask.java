/*
 * Submits the appointment form to the server for one of two service types and reports through the
 * owner's uiHandler. It sends what=5 after a success reply, with the order id stored first, what=2
 * with the server message as obj on refusal, and what=6 otherwise. Both branches block on the
 * network call, so this belongs off the main thread. Any other serviceType sends nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.HttpUtil;
import mobi.welvoria.apps.android.shsmy.phone.tools.LogUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

//提交预约信息
class ServiceApplyTask implements Runnable {
	final Sb_mycollection_det owner;
	
	ServiceApplyTask(final Sb_mycollection_det owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// The affair branch sends the user's name and id number, along with the organCode picked
		// in the organ spinner.
		if (owner.serviceType.equals("AFFAIR_SERVICE")) {
			String url = AppUtils.serverUrl + "rest/ebs/affairsorder/apply/";
			LogUtil.log("预约url" + url);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// In both branches the date text is copied into owner.address, which is then sent as
			// orderdate.
			owner.address = owner.dateEdit.getText().toString();
			params.add(new BasicNameValuePair("name", AppUtils.getUserName()));
			params.add(new BasicNameValuePair("idno", AppUtils.getIdCard()));
			params.add(new BasicNameValuePair("account", AppUtils.getLoginName()));
			LogUtil.log("account" + "=" + AppUtils.getLoginName());
			params.add(new BasicNameValuePair("affairscode", owner.affairsType));
			LogUtil.log("affairstype" + "=" + owner.affairsType);
			params.add(new BasicNameValuePair("organcode", owner.organCode));
			LogUtil.log("organcode" + "=" + owner.organCode);
			params.add(new BasicNameValuePair("orderdate", owner.address));
			LogUtil.log("orderdate" + "=" + owner.address);
			params.add(new BasicNameValuePair("ordertime", owner.selectedTime));
			LogUtil.log("ordertime" + "=" + owner.selectedTime);
			params.add(new BasicNameValuePair("telephone", owner.phoneEdit
					.getText().toString().trim()));
			LogUtil.log("telephone" + "=" + owner.phoneEdit.getText().toString()
					.trim());
			params.add(new BasicNameValuePair("servicetype", owner.serviceType));

			String strResult = HttpUtil.post(url, params);

			LogUtil.log("预约返回信息:" + strResult);
			
			// A null or empty reply, like a JSON error, sends what=6.
			if (strResult == null || strResult.length()== 0) {
				Message uiMsg = new Message();
				uiMsg.what = 6;
				owner.uiHandler.sendMessage(uiMsg);
				return;
			}
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(strResult);
				// getString throws if success or message is absent, so such a reply goes to what=6
				// even when the order was accepted.
				String success = jsonObject.getString("success");
				String message = jsonObject.getString("message");
				
				if (success.equals("true")) {
					Message uiMsg = new Message();
					uiMsg.what = 5;
					// orderId is set before the message is sent in both branches, so the handler
					// can read it when it handles what=5.
					owner.orderId = jsonObject.getString("orderid");
				
					owner.uiHandler.sendMessage(uiMsg);
				} else {
					Message uiMsg = new Message();
					uiMsg.what = 2;
					uiMsg.obj = message;
					owner.uiHandler.sendMessage(uiMsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message uiMsg = new Message();
				uiMsg.what = 6;
				owner.uiHandler.sendMessage(uiMsg);
			}
		} else if (owner.serviceType.equals("OTHER_SERVICE")) {
			String url = AppUtils.serverUrl + "rest/ebs/affairsorder/apply/";
			LogUtil.log("预约url=" + url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			// An empty field falls back to the service title plus 服务, so a title X gives X服务; the
			// check runs on the untrimmed text, so a field of only spaces is not treated as empty
			// and is sent trimmed.
			String aff = owner.otherServiceEdit.getText().toString().equals("")?(owner.serviceTitle + "服务"):owner.otherServiceEdit.getText().toString().trim();
			params.add(new BasicNameValuePair("affairscode", aff));
			params.add(new BasicNameValuePair("telephone", owner.phoneEdit
					.getText().toString().trim()));
			owner.address = owner.dateEdit.getText().toString();
			params.add(new BasicNameValuePair("orderdate", owner.address));
			LogUtil.log("orderdate=" + owner.address);
			params.add(new BasicNameValuePair("organcode", owner.otherOrganCode));
			LogUtil.log("organcode=" + owner.otherOrganCode);
			params.add(new BasicNameValuePair("account", AppUtils.getLoginName()));
			LogUtil.log("account" + "=" + AppUtils.getLoginName());
			params.add(new BasicNameValuePair("ordertime", owner.selectedTime));
			LogUtil.log("ordertime=" + owner.selectedTime);
			// Both branches post to the same URL, and servicetype is the field that records which
			// branch sent the request.
			params.add(new BasicNameValuePair("servicetype", owner.serviceType));
			
			String strResult = HttpUtil.post(url, params);
			LogUtil.log("strResult_infoentry=" + strResult);
			
			if (strResult == null || strResult.length() == 0) {
				Message uiMsg = new Message();
				uiMsg.what = 6;
				owner.uiHandler.sendMessage(uiMsg);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(strResult);
				String success = jsonObject.getString("success");
				String message = jsonObject.getString("message");

				if (success.equals("true")) {
					owner.orderId = jsonObject.getString("orderid");
					Message uiMsg = new Message();
					uiMsg.what = 5;
					
					owner.uiHandler.sendMessage(uiMsg);
				} else {
					Message uiMsg = new Message();
					uiMsg.what = 2;
					uiMsg.obj = message;
					owner.uiHandler.sendMessage(uiMsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message uiMsg = new Message();
				uiMsg.what = 6;
				owner.uiHandler.sendMessage(uiMsg);
			}
		}
	}
}
