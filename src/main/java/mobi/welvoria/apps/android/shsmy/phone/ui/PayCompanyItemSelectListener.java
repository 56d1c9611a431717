/*
 * Stores the company picked from the company dialog on the activity and refreshes the scan button
 * so that it reflects the new choice.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayCompanyListInfo;

class PayCompanyItemSelectListener implements DialogInterface.OnClickListener {

    final PayAddInfoActivity activity;
    final PayCompanyListInfo companyList;

    PayCompanyItemSelectListener(PayAddInfoActivity activity, PayCompanyListInfo companyList) {
        this.activity = activity;
        this.companyList = companyList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same company list the dialog was built from, so the listener must be
        // made with that exact list.
        activity.setSelectedCompany(companyList.getData().get(which));
        activity.updateScanButton();
    }
}
