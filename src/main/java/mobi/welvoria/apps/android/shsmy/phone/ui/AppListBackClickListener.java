/*
 * Closes the owning AppListActivity when the attached view is clicked, acting as the list screen's
 * back control.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class AppListBackClickListener implements View.OnClickListener {
	final AppListActivity activity; 
	AppListBackClickListener(AppListActivity activity) {
		this.activity = activity;
	}
	
	// 返回键
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
