/*
 * Back button of the car list screen; it only finishes the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class CarBillingBackListener implements View.OnClickListener {
	final CarBillingActivity activity;

	CarBillingBackListener(CarBillingActivity carbillingactivity) {
		activity = carbillingactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
