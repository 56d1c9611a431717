/*
 * Selects the second list tab (index 1) and redraws; onCreate clicks this tab to set the starting
 * view.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final SMXSActivity activity;

	SecondTabClickListener(SMXSActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 第二个Tab
		activity.currentTab = 1;
		activity.updateView();
	}
}
