/*
 * Submits the ID photo check off the UI thread around a progress dialog. onPreExecute shows the
 * dialog, and doInBackground stores the server reply in the activity's extras map. onPostExecute
 * closes the dialog and either finishes the screen or shows a failure toast built from that map.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Submits the ID photo check (name, idcard, username, photo path); on success the screen closes
 * with RESULT_OK.
 */
class AuthSubmitTask extends AsyncTask<String, Object, Boolean> {

    final UserAuthApplyInfoActivity activity;

    AuthSubmitTask(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Four params are read in order; fewer than four throws ArrayIndexOutOfBoundsException.
        activity.extras = AccountApi.getInstance().validateCustomer(params[0], params[1], params[2], params[3]);
        // Only a "success" value whose string form equals "true", ignoring case, counts as
        // success. A null map or a missing entry counts as failure.
        return activity.extras != null && activity.extras.get("success") != null
                && activity.extras.get("success").toString().equalsIgnoreCase("true");
    }

    @Override
    protected void onPostExecute(Boolean success) {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (success) {
            SingleToastUtil.makeToast(activity, "提交成功，请等待审核", Toast.LENGTH_LONG).show();
            // RESULT_OK is set before finish() so the calling screen's onActivityResult receives
            // it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (activity.extras == null) {
            SingleToastUtil.makeToast(activity, "提交失败，服务器返回异常", Toast.LENGTH_LONG).show();
        } else {
            // This branch covers a reply that arrived with a refusal, as opposed to no reply at
            // all. When present, msg follows a full-width comma.
            Object msg = activity.extras.get("msg");
            SingleToastUtil.makeToast(activity, "提交失败" + (msg == null ? "" : "，" + msg), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        try {
            // On first use the dialog is null, so dismiss throws and the exception is swallowed. A
            // dialog is then created and reused on later runs.
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage("正在提交, 请稍等...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }
}
