/*
 * Back button of the car detail screen; tapping it finishes that activity so the previous screen
 * shows.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class CarBillingDetailBackListener implements View.OnClickListener {
	final CarBillingDetailActivity activity;

	CarBillingDetailBackListener(
			CarBillingDetailActivity carbillingdetailactivity) {
		activity = carbillingdetailactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
