/*
 * Empties AppListActivity's search input on click, leaving the keyboard and the search bar's
 * visibility unchanged.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearSearchTextClickListener implements View.OnClickListener {
	final AppListActivity activity; 
	ClearSearchTextClickListener(AppListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
