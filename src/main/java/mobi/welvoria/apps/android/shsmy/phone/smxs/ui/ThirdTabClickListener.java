/*
 * Selects the third list tab (index 2) and redraws; in map mode the choice only shows once the
 * list view returns.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
	final SMXSActivity activity;

	ThirdTabClickListener(SMXSActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 第三个Tab
		activity.currentTab = 2;
		activity.updateView();
	}
}
