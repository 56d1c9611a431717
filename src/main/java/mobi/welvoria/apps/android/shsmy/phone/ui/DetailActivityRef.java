/*
 * Holds only a reference to a car detail activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

public final class DetailActivityRef {
	final CarBillingDetailActivity activity;

	DetailActivityRef(CarBillingDetailActivity carbillingdetailactivity) {
		activity = carbillingdetailactivity;
	}
}
