/*
 * Selects the first list tab (index 0) and redraws; in map mode the choice only shows once the
 * list view returns.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	final SMXSActivity activity;

	FirstTabClickListener(SMXSActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 第一个Tab
		activity.currentTab = 0;
		activity.updateView();
	}
}
