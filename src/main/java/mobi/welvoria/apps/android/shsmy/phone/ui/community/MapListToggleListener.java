/*
 * Toggles between the map and list views, using fromKeyword as the mode flag and flipping it on
 * each click. The button label names the view the next click will show. While the filter bar is
 * visible, the target view stays hidden.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class MapListToggleListener implements View.OnClickListener {
	final CopyOfCSProviderListActivity activity;

	MapListToggleListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.fromKeyword) {
			if (activity.filterBar.getVisibility() == View.VISIBLE) {
				activity.pullListView.setVisibility(View.GONE);
			} else {
				activity.pullListView.setVisibility(View.VISIBLE);
			}
			activity.mapContainer.setVisibility(View.GONE);
			activity.searchButton.setText("地图");
			activity.fromKeyword = false;
		} else {
			if (activity.filterBar.getVisibility() == View.VISIBLE) {
				activity.mapContainer.setVisibility(View.GONE);
			} else {
				activity.mapContainer.setVisibility(View.VISIBLE);
			}
			activity.pullListView.setVisibility(View.GONE);
			activity.searchButton.setText("列表");
			activity.fromKeyword = true;
		}
	}
}
