/*
 * Returns the first checked unit in the activity's units list to the caller, then closes the
 * activity. The unit's id and company travel back as result extras with RESULT_OK.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;

class BillCompanySelectListener implements View.OnClickListener {
	private final BillCompanyActivity activity;
	
	BillCompanySelectListener(BillCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        // When units is null or no unit is checked, setResult is never called, so the caller
        // receives Android's default RESULT_CANCELED; break keeps only the first checked unit.
        if (this.activity.units != null) {
            for (int i = 0; i < this.activity.units.size(); i++) {
                if (this.activity.units.get(i).isChecked()) {
                    UnitInfo unit = this.activity.units.get(i);
                    
                    Bundle bundle = new Bundle();
                    bundle.putString("id", unit.getId());
                    bundle.putString("company", unit.getCompany());
                    
                    Intent intent = new Intent();
                    intent.putExtras(bundle);

                    this.activity.setResult(Activity.RESULT_OK, intent);
                	break;
                }
            }
        }
		this.activity.finish();
	}
}
