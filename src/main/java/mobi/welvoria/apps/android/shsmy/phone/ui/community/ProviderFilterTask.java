/*
 * Runs a nearby-provider query in the background, adding the activity's user name to five string
 * parameters. On success it replaces the activity's provider list, updates the adapter and redraws
 * the flipper. With no data it shows the filter bar and hides the result views.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.AsyncTask;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderListInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class ProviderFilterTask extends AsyncTask {
	final CopyOfCSProviderListActivity activity;

	ProviderFilterTask(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The array must hold at least five entries in this order: organ code, keyword, longitude,
	 * latitude and order type. AgencyFilterItemClickListener builds it this way.
	 */
	protected CSProviderListInfo fetchFilteredProviders(String... strings) {
		String organCode = strings[0];
		String searchKeyword = strings[1];
		String userLongitude = strings[2];
		String userLatitude = strings[3];
		String orderType = strings[4];

		return CommunityService.getInstance().queryNearbyProviders(organCode, searchKeyword, userLongitude,
				userLatitude, orderType, activity.userName);
	}

	protected void showFilteredProviders(CSProviderListInfo result) {
		if (result != null && result.getData() != null && result.getData().size() != 0) {
			// fromKeyword picks the map view when true and the pull list otherwise.
			if (activity.fromKeyword) {
				activity.filterBar.setVisibility(View.GONE);
				activity.mapContainer.setVisibility(View.VISIBLE);
				activity.pullListView.setVisibility(View.GONE);
			} else {
				activity.filterBar.setVisibility(View.GONE);
				activity.mapContainer.setVisibility(View.GONE);
				activity.pullListView.setVisibility(View.VISIBLE);
			}

			// 更新当前结果信息
			activity.providers.clear();
			activity.providers.addAll(result.getData());
			activity.pagedProviders = result.getData();
			activity.providerAdapter.setItems(activity.providers);

			// The flipper is emptied before showProviders adds the new data, so earlier views do
			// not remain.
			activity.flipper.removeAllViews();
			activity.showProviders(activity.pagedProviders);
		} else {
			activity.filterBar.setVisibility(View.VISIBLE);
			activity.mapContainer.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
			activity.pullListView.setVisibility(View.INVISIBLE);
			// fromKeyword goes back to true, the same state ProviderListTask sets on an empty
			// result.
			activity.fromKeyword = true;
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchFilteredProviders((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showFilteredProviders((CSProviderListInfo) result);
	}

	@Override
	protected void onPreExecute() {

	}
}
