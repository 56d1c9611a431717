/*
 * Keeps the owner's organCode in step with the organ spinner by reading regionList at the chosen
 * position.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;
import android.widget.AdapterView;

class OrganSelectListener implements AdapterView.OnItemSelectedListener {
	final Sb_mycollection_det owner;
	
	OrganSelectListener(final Sb_mycollection_det owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
			// regionList must hold one entry per spinner item in the same order; ServiceApplyTask
			// sends this value as organcode for affair services.
			owner.organCode = owner.regionList.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
