/*
 * Closes the photo popup on click. photoPopup must be non-null, and UpgradePopupDismissListener,
 * if attached, then clears it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class UpgradeDismissDialogListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	UpgradeDismissDialogListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
	}
}
