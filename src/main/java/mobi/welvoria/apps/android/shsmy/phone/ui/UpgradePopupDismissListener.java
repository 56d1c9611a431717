/*
 * When the popup closes, the activity's photoPopup reference is cleared, so code that tests it for
 * null treats the popup as gone.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.widget.PopupWindow;

class UpgradePopupDismissListener implements PopupWindow.OnDismissListener {
	final UpgradeUserActivity activity;

	UpgradePopupDismissListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.photoPopup = null;
	}
}
