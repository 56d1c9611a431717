/*
 * Runs on the main thread with the raw getPdf reply, closes the progress dialog, and routes the
 * user by the reply's success flag and code.
 */
package com.belvalin.eshimin.persionalcredit;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The reply of /credit/app/getPdf on CreditMainActivity, read as CreditReportHandler reads it:
 * success with a full result opens CreditResultActivity; code 401 CreditWrongResult, 400
 * CreditIdentityActiivty, 500 a toast.
 */
class CreditReportResultHandler extends Handler {
	private final CreditMainActivity activity;

	CreditReportResultHandler(CreditMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before any check so the dialog closes on every path, including an empty reply.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		String reply = (String) msg.obj;
		if (reply == null || reply.equals("")) {
			Toast.makeText(activity, "服务器返回异常", Toast.LENGTH_SHORT).show();
			return;
		}
		// Branches in order: success, then code 401, 400 and 500; a failed reply with no code or
		// another code only closes the dialog.
		JSONObject obj = JSON.parseObject(reply);
		if (obj.getBooleanValue("success")) {
			UserCreditDetailInfo info = null;
			String result = obj.getString("result");
			if (result != null && !result.equals("")) {
				info = JSON.parseObject(result, UserCreditDetailInfo.class);
			}
			// All four report fields must be non-blank before the result screen opens; a missing
			// result string leaves info null and takes this branch.
			if (info == null || isBlank(info.getCxbh()) || isBlank(info.getZjhm()) || isBlank(info.getCreatTime()) || isBlank(info.getName())) {
				Toast.makeText(activity, "网络或服务器异常，请重试！", Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent(activity, CreditResultActivity.class);
			intent.putExtra("flag", 1);
			intent.putExtra("reportnumber", info.getCxbh());
			intent.putExtra("idcard", info.getZjhm());
			intent.putExtra("createtime", info.getCreatTime());
			intent.putExtra("name", info.getName());
			activity.startActivity(intent);
			// Only the success path finishes CreditMainActivity; the error branches open their
			// screen on top of it.
			activity.finish();
		} else if (obj.getIntValue("code") == 401) {
			Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_LONG).show();
			activity.startActivity(new Intent(activity, CreditWrongResult.class));
		} else if (obj.getIntValue("code") == 400) {
			activity.startActivity(new Intent(activity, CreditIdentityActiivty.class));
		} else if (obj.getIntValue("code") == 500) {
			Toast.makeText(activity, "服务器返回未知错误", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Whitespace-only text such as "  " counts as blank.
	 */
	private static boolean isBlank(String s) {
		return s == null || s.trim().equals("");
	}
}
