/*
 * Returns the company picked on BillCompanyActivity to the screen that started it, putting the
 * unit's id and company name under "id" and "company" with RESULT_OK before finishing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;

class UnitItemClickListener implements View.OnClickListener {
    final BillCompanyActivity activity;

    UnitItemClickListener(BillCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each clicked row must carry its UnitInfo as the view tag.
        UnitInfo unit = (UnitInfo) v.getTag();

        Bundle bundle = new Bundle();
        bundle.putString("id", unit.getId());
        bundle.putString("company", unit.getCompany());

        Intent data = new Intent();
        data.putExtras(bundle);
        this.activity.setResult(this.activity.RESULT_OK, data);
        this.activity.finish();
    }
}
