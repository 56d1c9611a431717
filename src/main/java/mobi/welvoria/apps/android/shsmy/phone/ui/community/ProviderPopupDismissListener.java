/*
 * Clears the activity's popupWindow reference when the popup closes, so code that checks the field
 * sees it as gone.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.PopupWindow;

class ProviderPopupDismissListener implements PopupWindow.OnDismissListener {
	final CopyOfCSProviderListActivity activity;

	ProviderPopupDismissListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		activity.popupWindow = null;
	}
}
