/*
 * Applies a pick from the agency list under the filter tab. It highlights the pick, hides the
 * list, shows its name on both title views and looks up its agency code in extraParams. It then
 * runs the query again for the current location mode: a list query when areaCode is null,
 * otherwise a nearby query with the saved radius.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AdapterView;

/**
 * 社区服务提供商查询Activity：过滤器顶部的查询结果列表选择事件监听器
 */
class FilterSelectListener implements AdapterView.OnItemClickListener{

    final CSProviderListActivity activity;
	
	FilterSelectListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Invalidating redraws the rows so only the new selection appears highlighted.
		activity.providerAdapter.setSelectedItem(position);
		activity.providerAdapter.notifyDataSetInvalidated();
		activity.subListLayout.setVisibility(View.GONE);
		activity.titleView.setText(activity.recentKeywords.get(position));

		activity.areaNameView.setText(activity.recentKeywords.get(position));
		activity.initialSelection = activity.titleView.getText().toString();
		activity.agencyCode = activity.extraParams.get(activity.recentKeywords.get(position));
		// A null areaCode means a city, category or society filter is active, so the sort type
		// comes from the community label. "全市" gives "0", a "全部" label is looked up in codeMap
		// under the prefixed key it was displayed with, and any other label leaves sortType
		// unchanged.
		if(activity.areaCode == null){
			if(activity.communityNameView.getText().toString().contains("全市")){
				activity.sortType = "0";
			}else if(activity.communityNameView.getText().toString().contains("全部")){
				if(activity.codeMap != null && activity.codeMap.size() > 0){
					activity.sortType = activity.codeMap.get(activity.communityNameView.getText().toString());
				}else{
					activity.sortType = null;
				}
			}
			// totalPages goes back to 1 so the next load-more continues from the first page of the
			// new result.
			activity.totalPages = 1;
			//根据新选择的选项进行查询
			String[] params = {activity.societyCode, activity.agencyCode, String.valueOf(activity.pageIndex), 
					String.valueOf(activity.pageSize), activity.searchKeyword, activity.sortType};
			(new ProviderListLoadTask(activity)).execute(params);
		}else{
			// NearbyProviderListTask takes its parameters in this order: agency, keyword, longitude,
			// latitude, then radius in kilometres.
			String[] params = {activity.agencyCode, activity.searchKeyword, String.valueOf(activity.userLongitude),
					String.valueOf(activity.userLatitude), activity.areaCode};
			//根据用户过滤器选项条件重新查询来重置服务商搜索列表
			(new NearbyProviderListTask(activity)).execute(params);
		}
	}

}
