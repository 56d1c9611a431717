/*
 * Loads the list of payment categories for PayAddInfoActivity in the background. It stores the
 * list as payType and picks a default category. It shares the activity's progress dialog with the
 * other pay tasks.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayTypeListInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.pay.PayApiClient;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PayTypeLoadTask extends AsyncTask<Void, Void, Void> {

    final PayAddInfoActivity activity;
    private PayTypeListInfo payTypes = null;

    PayTypeLoadTask(PayAddInfoActivity activity) {
        this.activity = activity;
    }

    private Void loadPayTypes(Void... params) {
        payTypes = PayApiClient.getInstance().getPayTypeList();
        return null;
    }

    private void showPayTypes(Void result) {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        if (payTypes != null) {
            activity.payType = payTypes;
            // The first entry becomes the default only when no category is set yet, so a reload
            // never overwrites a choice the user already made. An empty or null data list leaves
            // category null, and scanning then asks for a category.
            if (activity.category == null && activity.payType.getData() != null && activity.payType.getData().size() > 0) {
                activity.setCategory(activity.payType.getData().get(0));
            }
        } else {
            // On failure payType keeps its earlier value, which is null on a first load, so the
            // category picker stays inactive.
            SingleToastUtil.makeToast(activity, "获取缴费类别失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadPayTypes(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showPayTypes(result);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.setMessage("正在获取缴费类别");
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }
}
