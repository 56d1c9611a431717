/*
 * Handles a tap in the sub-category list of the filter popup, which is shown for one category. The
 * chosen name decides the query: a distance in 米 starts a nearby search, a "全部" entry starts a
 * list search by sort type, and any other entry starts a list search by society code. In each case
 * the popup is dismissed afterwards.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 社区服务提供商列表Activity：为“区域名称”TextView编辑框展示顶部的下拉菜单List点击监听器
 * 
 */
class CSProviderFilterItemClickListener implements AdapterView.OnItemClickListener {

	final CSProviderListActivity activity;
	/**
	 * Category name that the tapped list belongs to; it rebuilds the prefixed "全部" key stored by
	 * the data loader.
	 */
	final String prefix;
	/**
	 * Raw list of the displayed names, indexed by the tapped position.
	 */
	final ArrayList items;
	
	CSProviderFilterItemClickListener(CSProviderListActivity cSProviderListActivity,
			ArrayList distanceNames, String categoryName) {
		activity = cSProviderListActivity;
		items = distanceNames;
		prefix = categoryName;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		ArrayList<String> distances = items;
		activity.selectedRegion = distances.get(position);
		
		// A distance entry becomes areaCode in kilometres: "500米" is cut to "500", parsed as 500.0
		// and divided by 1000, giving "0.5". A non-null areaCode also puts refresh and load-more
		// into nearby mode.
		if(activity.selectedRegion.contains("米")){
			activity.communityNameView.setText(activity.selectedRegion);
			activity.areaCode = String.valueOf((Double.valueOf(activity.selectedRegion
					.substring(0, activity.selectedRegion.indexOf("米"))))/1000);
			
			//获取“附近”/“附近500米”/“附近1000米”/“附近2000米”/“附近3000米”搜索条件下的服务提供商信息列表
			String[] params = {activity.agencyCode, activity.searchKeyword, String.valueOf(activity.userLongitude),
					String.valueOf(activity.userLatitude), activity.areaCode};
			(new NearbyProviderListTask(activity)).execute(params);
		}else if(activity.selectedRegion.contains("全部")){
			activity.communityNameView.setText(prefix + activity.selectedRegion);
			// Looks up the code with the same category-plus-name key the loader used, e.g. "X全部".
			// Clearing areaCode and societyCode makes the query cover the whole category.
			activity.sortType = activity.codeMap.get(prefix + activity.selectedRegion);
			activity.areaCode = null;
			activity.societyCode = null;
			//获取“全市/宝山社区/宝山镇”搜索条件下的“全部”分类的服务提供商信息列表
			String[] params = {activity.societyCode, activity.agencyCode, String.valueOf(activity.pageIndex),
					String.valueOf(activity.pageSize), activity.searchKeyword, activity.sortType};
			(new ProviderListLoadTask(activity)).execute(params);
		}else{
			activity.communityNameView.setText(activity.selectedRegion);
			activity.areaCode = null;
			// Plain names were stored without a prefix, so the bare name finds the society code;
			// sortType keeps its earlier value.
			activity.societyCode = activity.codeMap.get(activity.selectedRegion);
			//获取“全市/宝山社区/宝山镇”搜索条件下的特定分类的服务提供商信息列表
			String[] params = {activity.societyCode, activity.agencyCode, String.valueOf(activity.pageIndex),
					String.valueOf(activity.pageSize), activity.searchKeyword, activity.sortType};
			(new ProviderListLoadTask(activity)).execute(params);
		}
		
		// filterPopup must still be non-null here, since the dismiss listener sets it to null.
		activity.filterPopup.dismiss();
	}

}
