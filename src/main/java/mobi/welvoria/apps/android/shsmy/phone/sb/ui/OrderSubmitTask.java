/*
 * Posts an appointment request built from the owner's form fields and the logged-in account. On a
 * success reply it stores the returned order id on the owner and only then tells the UI handler
 * with what=1. It blocks on the network call, so it is meant to run off the main thread.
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

// 提交预约内容
class OrderSubmitTask implements Runnable {
	final Sb_mycollection_det owner;
	
	OrderSubmitTask(final Sb_mycollection_det owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		String url1 = AppUtils.serverUrl + "rest/ebs/affairsorder/apply/";
		LogUtil.log("预约url" + url1);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// The date text is copied into owner.address, which is then sent as orderdate; the organ
		// code sent is otherOrganCode, not organCode.
		owner.address = owner.dateEdit.getText().toString();
		params.add(new BasicNameValuePair("account", AppUtils.getLoginName()));
		params.add(new BasicNameValuePair("affairscode", owner.affairsType));
		
		params.add(new BasicNameValuePair("organcode", owner.otherOrganCode));
		params.add(new BasicNameValuePair("orderdate", owner.address));
		LogUtil.log("orderdate=" + owner.address + "*");
		params.add(new BasicNameValuePair("ordertime", owner.selectedTime));
		LogUtil.log("ordertime" + "=" + owner.selectedTime);
		params.add(new BasicNameValuePair("telephone", owner.phoneEdit
				.getText().toString().trim()));

		LogUtil.log("telephone" + "=" + owner.phoneEdit.getText().toString().trim());

		String strResult1 = HttpUtil.post(url1, params);
		LogUtil.log("strResult_infoentry=" + strResult1);
		
		// A null or empty reply, a success value other than "true", and a JSON error all end the
		// task without any message to the handler.
		if(strResult1 == null || strResult1.length() == 0)
			return;

		try {
			JSONObject jsonObject = new JSONObject(strResult1);
			// getString throws if success or message is absent, so such a reply stores no order id
			// even when the server accepted the request.
			String success = jsonObject.getString("success");
			String message = jsonObject.getString("message");

			if (success.equals("true")) {
				owner.orderId = jsonObject.getString("orderid");
				Message uiMsg = new Message();
				uiMsg.what = 1;
				owner.uiHandler.sendMessage(uiMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}
}
