/*
 * Submits a payment binding of code and number for PayAddInfoActivity away from the UI thread.
 * onPreExecute reuses the activity's shared progress dialog. doInBackground stores the service
 * reply in bindResult. onPostExecute dismisses the dialog and reports the outcome. On success it
 * also closes the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayCommonInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.pay.PayApiClient;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PayBindTask extends AsyncTask<Void, Void, Void> {

    final PayAddInfoActivity activity;
    private String code;
    private String number;
    /**
     * Written on the worker thread and read only in onPostExecute; AsyncTask runs these one after
     * the other, so no extra locking is used.
     */
    private PayCommonInfo bindResult = null;

    public PayBindTask(PayAddInfoActivity activity, String code, String number) {
        this.activity = activity;
        this.code = code;
        this.number = number;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return bindPay(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showBindResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.setMessage("正在提交绑定信息");
        // The dialog is shared with the other loading tasks of this activity, so it is shown only
        // if another task has not already shown it; the message text is replaced either way.
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    private Void bindPay(Void... params) {
        bindResult = PayApiClient.getInstance().requestPayment(this.code, this.number);
        return null;
    }

    private void showBindResult(Void result) {
        try {
            // Any exception from dismiss is caught and ignored, so reporting the result still goes
            // ahead.
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        if (bindResult != null) {
            // The reply's success flag is a string compared without case, so "TRUE" or "True"
            // count as success too.
            if (bindResult.getSuccess().equalsIgnoreCase("true")) {
                // finish is called before the toast, and the toast is still made with the
                // finishing activity as its context.
                activity.finish();
                SingleToastUtil.makeToast(activity, "绑定缴费信息成功", Toast.LENGTH_LONG).show();
            } else {
                // On a rejected bind the text shown comes from the server reply, not from a fixed
                // string.
                SingleToastUtil.makeToast(activity, bindResult.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            SingleToastUtil.makeToast(activity, "绑定缴费信息失败", Toast.LENGTH_LONG).show();
        }
    }
}
