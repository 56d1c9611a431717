/*
 * Passes the AppTypeInfo stored as the clicked view's tag to AppListActivity.selectAppType. The
 * view must carry that tag type, otherwise the cast throws ClassCastException.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.AppTypeInfo;

class TagClickListener implements View.OnClickListener {
	final AppListActivity activity; 
	TagClickListener(AppListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		AppTypeInfo tag = (AppTypeInfo)view.getTag();
		activity.selectAppType(tag);
	}
}
