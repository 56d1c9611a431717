/*
 * Handles the confirm button of the delete dialog. It reads the account from the chosen row of the
 * list and passes it, with the user's name and username, to the activity's fetchCars.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Map;

class BillingDeleteConfirmListener implements DialogInterface.OnClickListener {
	final CarBillingActivity activity;

	final ArrayList list;

	/**
	 * This is the row index captured when the dialog was built, and it must still index list when
	 * the button is pressed.
	 */
	final int position;

	BillingDeleteConfirmListener(CarBillingActivity carbillingactivity,
			ArrayList arraylist, int i) {
		activity = carbillingactivity;
		list = arraylist;
		position = i;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		activity.fetchCars((String) ((Map) list.get(position)).get("account"),
				activity.userInfo.getName(), activity.userInfo.getUsername());
	}
}
