/*
 * Opens BillCompanyActivity to choose the paying company, passing the current type and companyId.
 * Request code 100 lets the activity tell this result apart, and UnitItemClickListener returns the
 * chosen id and name.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

class ConfirmCompanySelectListener implements View.OnClickListener {
    final BillConfirmActivity activity;

    ConfirmCompanySelectListener(BillConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BillCompanyActivity.class);
        intent.putExtra("type", activity.type);
        intent.putExtra("companyId", activity.companyId);
        activity.startActivityForResult(intent, 100);
    }
}
