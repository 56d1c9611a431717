/*
 * Opens the detail content for a clicked app item, reading the AppInfo stored as the view's tag
 * and passing its id as a string to the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;

class AppItemClickListener implements View.OnClickListener {
	final AppListActivity activity;

	AppItemClickListener(AppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final AppInfo app = (AppInfo) v.getTag();
		activity.openAppContent(String.valueOf(app.getId()));
	}
}
