/*
 * Runs the running-number check for its auth screen. onPreExecute shows a modal progress dialog,
 * and doInBackground calls validateSeq and stores the reply map in activity.params. onPostExecute
 * closes the dialog, then either sets RESULT_OK and finishes, or shows a failure toast built from
 * the reply.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Checks the running number (values[0]) and its password (values[1]) for the user.
 */
class RunningNoSubmitTask extends AsyncTask<String, Object, Boolean> {

	final UserAuthByRunningNoActivity activity;

	RunningNoSubmitTask(UserAuthByRunningNoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... values) {
		// Both user inputs come first here, followed by userName, idCard and realName.
		activity.params = AccountApi.getInstance().validateSeq(values[0], values[1], activity.userName, activity.idCard, activity.realName);
		// The check passes only if the map exists and its success entry, as a string, equals true
		// ignoring case. For example, "True" passes, while null or "yes" fails.
		return activity.params != null && activity.params.get("success") != null
				&& activity.params.get("success").toString().equalsIgnoreCase("true");
	}

	@Override
	protected void onPostExecute(Boolean success) {
		// The dismiss is wrapped so that a missing or already closed dialog cannot block the
		// result toast.
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		if (success) {
			SingleToastUtil.makeToast(activity, "认证成功", Toast.LENGTH_LONG).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (activity.params == null) {
			SingleToastUtil.makeToast(activity, "认证失败，服务器返回异常", Toast.LENGTH_LONG).show();
		} else {
			Object msg = activity.params.get("msg");
			// For example, a msg of "wrong password" appends "，wrong password" to the failure
			// text, and a missing msg leaves the text bare.
			SingleToastUtil.makeToast(activity, "认证失败" + (msg == null ? "" : "，" + msg), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			// This closes a dialog left from an earlier run; on first use the field is null and
			// the catch swallows the exception.
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		// A touch outside the dialog does not cancel it.
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setMessage("正在验证, 请稍等...");
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.show();
	}
}
