package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class RunningNoPopupShowListener implements View.OnClickListener {
	final UserAuthByRunningNoActivity activity;

	RunningNoPopupShowListener(UserAuthByRunningNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tap anywhere on the help popup closes it.
		activity.popupWindow.dismiss();
	}
}
