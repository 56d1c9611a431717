/*
 * Fetches the companies for PayAddInfoActivity's current category in the background. The result is
 * stored as the current company list and cached in companyMap under that category, and then the
 * chooser is opened. It shares the activity's progress dialog with the other pay tasks.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayCompanyListInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.pay.PayApiClient;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PayCompanyLoadTask extends AsyncTask<Void, Void, Void> {

    final PayAddInfoActivity activity;
    private PayCompanyListInfo companyInfo = null;

    PayCompanyLoadTask(PayAddInfoActivity activity) {
        this.activity = activity;
    }

    private Void loadCompany(Void... params) {
        // category is read on the worker thread, so a category change while the request runs would
        // fetch, and then cache, under the newer value.
        companyInfo = PayApiClient.getInstance().getCompanyList(activity.category);
        return null;
    }

    private void showCompany(Void result) {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        if (companyInfo != null) {
            activity.companyList = companyInfo;
            // The key is a new String copy of the category; a HashMap-style lookup still finds it
            // through equals.
            activity.companyMap.put(new String(activity.category), companyInfo);
            // An empty list is cached but opens no dialog and shows no toast, so tapping again
            // also does nothing, because the cache hit shows that empty list.
            if (activity.companyList.getData() != null && activity.companyList.getData().size() > 0) {
                activity.showCompanyDialog(activity.companyList);
            }

        } else {
            // Nothing is cached on failure, so the next tap fetches again.
            SingleToastUtil.makeToast(activity, "获取缴费公司失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadCompany(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showCompany(result);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.setMessage("正在获取缴费公司");
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }
}
