/*
 * Runs the application request off the UI thread around a progress dialog. onPreExecute shows the
 * dialog, and doInBackground stores the server reply in the activity's resultMap. onPostExecute
 * closes the dialog and picks the next screen or a failure toast from that map.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Sends the customer-service application (mobile, username, name, idcard, type, photo path) and
 * opens the result page (request 200) on success.
 */
class ApplyInfoSubmitTask extends AsyncTask<String, Object, Boolean> {

    final ApplyInfoActivity activity;

    ApplyInfoSubmitTask(ApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The six params are read in order, so fewer than six throws
        // ArrayIndexOutOfBoundsException.
        activity.resultMap = AccountApi.getInstance().applyCustomerService(params[0], params[1], params[2], params[3], params[4], params[5]);
        // Success needs a "success" entry whose string form equals "true" ignoring case, e.g.
        // Boolean.TRUE or "TRUE". A missing entry or "false" counts as failure.
        return activity.resultMap != null && activity.resultMap.get("success") != null
                && activity.resultMap.get("success").toString().equalsIgnoreCase("true");
    }

    @Override
    protected void onPostExecute(Boolean success) {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (success) {
            Intent intent = new Intent(activity, FindPwdByPersonResultActivity.class);
            activity.startActivityForResult(intent, 200);
        } else if (activity.resultMap == null) {
            SingleToastUtil.makeToast(activity, "提交失败，服务器返回异常", Toast.LENGTH_LONG).show();
        } else {
            Object msg = activity.resultMap.get("msg");
            // When present, the server's msg is appended after a full-width comma, e.g. msg "x"
            // gives "提交失败，x"; otherwise only "提交失败" is shown.
            SingleToastUtil.makeToast(activity, "提交失败" + (msg == null ? "" : "，" + msg), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        try {
            // On first use the dialog is null, so dismiss throws NullPointerException, which is
            // swallowed; the dialog is created just below.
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
