package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.PopupWindow;

/**
 * Clears the activity's popup menu reference when the popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ChangeJionInCommunityActivity activity;

	PopupDismissListener(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		this.activity.popupMenu = null;
	}
}
