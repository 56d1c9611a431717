/*
 * Click listener for the first input's help icon. It builds a new popup from the activity's
 * popupView and keeps it in activity.popupWindow so other listeners can dismiss it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.PopupWindow;

class RunningNoFirstIconListener implements View.OnClickListener {
	final UserAuthByRunningNoActivity activity;

	RunningNoFirstIconListener(UserAuthByRunningNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shows the help popup for the input.
		activity.popupWindow = new PopupWindow(activity.popupView, -1, -1);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setFocusable(true);
		// Sizes of -1 are MATCH_PARENT, and gravity 3 is Gravity.LEFT at offset 0,0, so the popup
		// covers the window over containerLayout.
		activity.popupWindow.showAtLocation(activity.containerLayout, 3, 0, 0);
	}
}
