/*
 * Submits the user upgrade as an AsyncTask. onPreExecute shows the activity's shared progress
 * dialog. doInBackground sends the stored username, idcard and name plus the photo path to
 * RegistrationService. onPostExecute dismisses the dialog, shows the result text and, on success,
 * returns RESULT_OK to the caller and finishes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.common.CommonRegInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.RegistrationService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class UpgradeSubmitTask extends AsyncTask<String, Void, CommonRegInfo> {
	final UpgradeUserActivity activity;

	UpgradeSubmitTask(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	// 不在主线程（UI线程）执行的代码
	protected CommonRegInfo submitUpgrade(String... params) {
		// The photo path must be in params[0]; an empty array throws
		// ArrayIndexOutOfBoundsException.
		String photoPath = params[0];
		UserInfo userInfo = new UserInfo();
		userInfo.resume();
		return RegistrationService.getInstance().registerWithIdCardPhoto(
				userInfo.getUsername(), userInfo.getIdcard(),
				userInfo.getName(), photoPath);
	}

	// 自定义返回提交升级信息结果的方法
	protected void onUpgradeResult(CommonRegInfo result) {
		// The dismiss call is wrapped in a try, so a null or detached dialog cannot stop the
		// result from being handled.
		try {
			activity.progressDialog.dismiss();
		} catch (Exception ex) {
		}
		// A null result shows nothing and keeps the activity open, although the dialog is already
		// closed.
		if (result != null) {
			// A null result text becomes an empty toast rather than causing a
			// NullPointerException.
			String message = "";
			if (result.getResult() != null) {
				message = result.getResult();
			}
			SingleToastUtil.makeToast(activity,
					message, Toast.LENGTH_LONG).show();
			// getSuccess returns a Boolean; the null check avoids unboxing null, so null counts as
			// failure.
			if (result.getSuccess() != null && result.getSuccess()) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}

	@Override
	protected CommonRegInfo doInBackground(String... params) {
		return submitUpgrade(params);
	}

	@Override
	protected void onPostExecute(CommonRegInfo result) {
		onUpgradeResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Dismissing first closes any dialog left from an earlier submission, and the try covers
		// the first run, when progressDialog is still null.
		try {
			activity.progressDialog.dismiss();
		} catch (Exception ex) {

		}
		// The dialog is created once and then reused for every later submission from this
		// activity.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(
					activity);
		}
		activity.progressDialog.setMessage("正在提交用户升级信息, 请稍等...");
		activity.progressDialog.show();
	}
}
