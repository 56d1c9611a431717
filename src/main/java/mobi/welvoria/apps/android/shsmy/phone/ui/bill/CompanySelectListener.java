/*
 * Opens the company picker and passes it the screen's current type and companyId, so the picker
 * can start on the current choice.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

class CompanySelectListener implements View.OnClickListener{
    private final BillSubscribeActivity activity;

    CompanySelectListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, BillCompanyActivity.class);
        intent.putExtra("type", activity.type);
        intent.putExtra("companyId", activity.companyId);
        // The picker's answer comes back to BillSubscribeActivity under request code 100.
        activity.startActivityForResult(intent, 100);
    }
}
