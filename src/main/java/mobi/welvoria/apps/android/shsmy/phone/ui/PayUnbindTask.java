/*
 * Removes one payment binding on the server in the background. onPreExecute shows the activity's
 * shared progress dialog. doInBackground stores the server reply in unbindResult. onPostExecute
 * dismisses the dialog and, on success, starts a PayListLoadTask to refresh the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayCommonInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayItemInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.pay.PayApiClient;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PayUnbindTask extends AsyncTask<Void, Void, Void> {

    final PayListActivity activity;
    private PayCommonInfo unbindResult = null;
    private PayItemInfo payItem = null;

    public PayUnbindTask(PayListActivity activity, PayItemInfo payItem) {
        this.activity = activity;
        this.payItem = payItem;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return unbindPay(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showUnbindResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.setMessage("正在解除缴费绑定信息");
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    private Void unbindPay(Void... params) {
        // The item's info id and its getHthHh value are what identify the binding to remove.
        unbindResult = PayApiClient.getInstance().deleteAccountInfo(payItem.getInfoId(), payItem.getHthHh());
        return null;
    }

    private void showUnbindResult(Void result) {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        if (unbindResult != null) {
            // The success flag is a string compared without case; any other value counts as
            // failure.
            if (unbindResult.getSuccess().equalsIgnoreCase("true")) {
                // The list is reloaded only after a confirmed success, so a failed unbind leaves
                // the rows shown unchanged.
                SingleToastUtil.makeToast(activity, "解除缴费绑定成功", Toast.LENGTH_LONG).show();
                (new PayListLoadTask(activity)).execute();
            } else {
                SingleToastUtil.makeToast(activity, "解除缴费绑定失败", Toast.LENGTH_LONG).show();
            }
        } else {
            // A null reply, for example when the request could not be made, shows the same message
            // as a rejected unbind.
            SingleToastUtil.makeToast(activity, "解除缴费绑定失败", Toast.LENGTH_LONG).show();
        }
    }
}
