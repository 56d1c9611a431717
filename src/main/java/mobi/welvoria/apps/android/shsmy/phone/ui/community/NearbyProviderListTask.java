/*
 * Queries nearby providers in the background and switches the activity between an empty state and
 * one of two result views. The caller must pass five strings in this order: name, district,
 * address, agency name and agency code. showFlag, which lives on the activity, carries state
 * between runs of this task.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.AsyncTask;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderListInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class NearbyProviderListTask extends AsyncTask<String, Integer, CSProviderListInfo> {
	final CSProviderListActivity activity;
	NearbyProviderListTask(CSProviderListActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	protected void onPreExecute() {
	}
	@Override
	protected CSProviderListInfo doInBackground(String... params) {
		// Fewer than five params throws ArrayIndexOutOfBoundsException here.
		String name = params[0];
		String district = params[1];
		String address = params[2];
		String agencyName = params[3];
		String agencyCode = params[4];
		CSProviderListInfo info2 = null;
		info2 = CommunityService.getInstance().queryNearbyProviders(name, district, address, agencyName, agencyCode, activity.username);
		return info2;
	}
	@Override
	protected void onPostExecute(CSProviderListInfo info2) {
		// 显示提供者
		if(info2 == null || info2.getData()==null || info2.getData().size()==0){
			// A null or empty result shows bottomLayout and sets showFlag, so the next non-empty
			// result opens in the flipper rather than the refresh list.
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.flipperContainer.setVisibility(View.GONE);
			activity.hiddenListView.setVisibility(View.GONE);
			activity.refreshListView.setVisibility(View.INVISIBLE);
			activity.showFlag = true;
		} else {
			// showFlag chooses which view shows the results: flipperContainer when true,
			// refreshListView when false.
			if(activity.showFlag == true){
				activity.bottomLayout.setVisibility(View.GONE);
				activity.flipperContainer.setVisibility(View.VISIBLE);
				activity.refreshListView.setVisibility(View.GONE);
			}else{
				activity.bottomLayout.setVisibility(View.GONE);
				activity.flipperContainer.setVisibility(View.GONE);
				activity.refreshListView.setVisibility(View.VISIBLE);
			}
			// providers gets a copy of the rows for the adapter, while displayedProviders points
			// at the result's own list.
			activity.providers.clear();
			// 显示列表
			activity.providers.addAll(info2.getData());
			activity.displayedProviders = info2.getData();
			activity.providerInfoAdapter.setData(activity.providers);
			
			// Views already in the flipper are cleared so showProviders does not add pages on top
			// of the old ones.
			activity.providerFlipper.removeAllViews();
			activity.showProviders(activity.displayedProviders);
		}
	}
}
