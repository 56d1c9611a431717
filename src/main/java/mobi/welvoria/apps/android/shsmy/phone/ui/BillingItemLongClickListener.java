/*
 * A long press on a car row asks the activity to confirm deleting that row from its cars list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.AdapterView;

class BillingItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CarBillingActivity activity;

	BillingItemLongClickListener(CarBillingActivity carbillingactivity) {
		activity = carbillingactivity;
	}

	public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		activity.confirmDelete(i, activity.cars);
		// Returning true consumes the long press, so no ordinary click is delivered after it.
		return true;
	}
}
