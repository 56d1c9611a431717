/*
 * Click listener that dismisses the activity's current help popup.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class RunningNoPopupBackListener implements View.OnClickListener {
	final UserAuthByRunningNoActivity activity;

	RunningNoPopupBackListener(UserAuthByRunningNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An icon tap must have created popupWindow first; otherwise this call throws
		// NullPointerException.
		activity.popupWindow.dismiss();
	}
}
