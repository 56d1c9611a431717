/*
 * Shows the company chooser for the current category. It uses companyMap as a per-category cache
 * and only fetches from the server when the category has no entry yet.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayCompanyListInfo;

class PayCompanyClickListener implements View.OnClickListener {

    final PayAddInfoActivity activity;

    PayCompanyClickListener(PayAddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A hit shows the cached list at once. A miss starts PayCompanyLoadTask, which fills the
        // cache and opens the dialog itself when its list is not empty.
        PayCompanyListInfo companyInfo = activity.companyMap.get(activity.category);
        if (companyInfo != null) {
            activity.showCompanyDialog(companyInfo);
        } else {
            (new PayCompanyLoadTask(activity)).execute();
        }
    }
}
