/*
 * A dialog button handler that does nothing, so pressing the button just lets the dialog close
 * with the car list unchanged.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class NoopDialogListener implements android.content.DialogInterface.OnClickListener {
	final CarBillingActivity activity;

	NoopDialogListener(CarBillingActivity carbillingactivity) {
		activity = carbillingactivity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
