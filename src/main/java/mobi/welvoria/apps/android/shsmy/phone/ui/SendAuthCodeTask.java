/*
 * Requests a verification code in the background and shows the server's result text. execute must
 * be given the mobile at index 0 and the ID card at index 1. The shared activity.progressDialog is
 * reset and shown before the call and dismissed after it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.common.CommonRegInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.RegistrationService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class SendAuthCodeTask extends AsyncTask<String, Void, CommonRegInfo> {
	final RegisterActivity activity;

	SendAuthCodeTask(RegisterActivity registeractivity) {
		super();
		activity = registeractivity;
	}

	protected CommonRegInfo fetchAuthCode(String[] params) {
		String mobile = params[0];
		String idcard = params[1];
		return RegistrationService.getInstance().getAuthCode(mobile, idcard);
	}

	protected void showAuthCodeResult(CommonRegInfo info) {
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		// A null reply or null result text shows nothing, so the request ends with only the dialog
		// gone.
		if (info != null && info.getResult() != null) {
			String displayMsg = info.getResult() != null ? info.getResult() : "";
			SingleToastUtil.makeToast(activity, displayMsg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected CommonRegInfo doInBackground(String[] params) {
		return fetchAuthCode(params);
	}

	@Override
	protected void onPostExecute(CommonRegInfo regInfo) {
		showAuthCodeResult(regInfo);
	}

	@Override
	protected void onPreExecute() {
		// Dismissing first closes any dialog left open. The catch also absorbs the
		// NullPointerException when no dialog exists yet, and the check below then creates one.
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setMessage("正在获取验证码, 请稍等...");
		activity.progressDialog.show();
	}
}
