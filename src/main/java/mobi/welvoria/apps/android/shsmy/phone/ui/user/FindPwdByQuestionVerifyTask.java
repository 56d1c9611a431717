/*
 * Checks a security question answer against the account service in the background, with a progress
 * dialog shown during the call. onPreExecute shows the dialog on the UI thread. doInBackground
 * calls AccountApi.validateQuestion through verifyAnswer. onPostExecute passes the Boolean to
 * onVerifyResult, which closes the dialog and opens the next screen or shows an error toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class FindPwdByQuestionVerifyTask extends AsyncTask<String, Object, Boolean> {

    final FindPwdByQuestionActivity activity;

    FindPwdByQuestionVerifyTask(FindPwdByQuestionActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread and expects params in the order username, answer.
     */
    protected Boolean verifyAnswer(String ... params) {
        String username = params[0];
        String answer = params[1];
        return AccountApi.getInstance().validateQuestion(username, answer);
    }

    protected void onVerifyResult(Boolean success) {
        super.onPostExecute(success);
        // Any failure while dismissing the dialog is ignored, so the result is still handled.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        // On a match, the ID card step opens with request code 100 when isReal is set; otherwise
        // the flow goes straight to password reset with request code 200. On a mismatch only a
        // toast is shown.
        if (success) {
            if (activity.isReal) {
                Intent intent = new Intent(activity, FindPwdIdCardInfoActivity.class);
                intent.putExtra("username",activity.username);
                activity.startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(activity, ResetPwdActivity.class);
                intent.putExtra("username",activity.username);
                activity.startActivityForResult(intent, 200);
            }
        } else {
            Toast.makeText(activity,"密保问题与答案不匹配，请重新输入！",Toast.LENGTH_LONG).show();
        }
    }



    @Override
    protected Boolean doInBackground(String... params) {
        return verifyAnswer(params);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        onVerifyResult(success);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Any dialog left from an earlier run is dismissed first, and a failure here is ignored.
        // The dialog is created once and then reused on later runs.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage("正在验证密保答案, 请稍等...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }

}
