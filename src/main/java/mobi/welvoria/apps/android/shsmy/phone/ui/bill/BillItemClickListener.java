/*
 * Opens the detail screen for the tapped bill and passes along its account, companyId and type.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class BillItemClickListener implements View.OnClickListener{
    private final BillListActivity activity;

    BillItemClickListener(BillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must hold a BillInfo; any other tag throws ClassCastException.
        BillInfo item = (BillInfo) v.getTag();
        String account = item.getAccount();
        String companyId = item.getCompanyId();
        String type = item.getType();

        Intent intent = new Intent(activity, BillItemActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("companyId", companyId);
        intent.putExtra("type", type);
        // The result comes back to BillListActivity under request code 3000.
        activity.startActivityForResult(intent, 3000);
    }
}
