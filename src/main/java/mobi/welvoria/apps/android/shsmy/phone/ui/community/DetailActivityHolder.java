/*
 * Holds a reference to a CSProviderDetailActivity and has no behaviour of its own.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

public final class DetailActivityHolder {
	final CSProviderDetailActivity activity;

	DetailActivityHolder(CSProviderDetailActivity activity) {
		this.activity = activity;
	}
}
