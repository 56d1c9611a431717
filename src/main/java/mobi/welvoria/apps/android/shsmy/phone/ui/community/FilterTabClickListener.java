/*
 * Toggles the sub-list panel and marks the filter tab as active by swapping text and background
 * colours with the other tab. It then starts loading the agency options asynchronously.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 社区服务提供商查询Activity：过滤器弹出窗口监听器
 */
class FilterTabClickListener implements View.OnClickListener{

	final CSProviderListActivity activity;
	
	FilterTabClickListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	@Override
	public void onClick(View v) {
		// Only VISIBLE and GONE are switched; an INVISIBLE panel stays as it is.
		if(activity.subListLayout.getVisibility() == View.VISIBLE){
			activity.subListLayout.setVisibility(View.GONE);
		}else if(activity.subListLayout.getVisibility() == View.GONE){
			activity.subListLayout.setVisibility(View.VISIBLE);
		}
		
		// These four colours are the mirror image of the ones ListTabClickListener sets.
		activity.communityNameView.setTextColor(activity.getResources().getColor(R.color.community_tab_blue));
		activity.areaNameView.setTextColor(activity.getResources().getColor(R.color.community_tab_white));
		activity.filterButton.setBackgroundResource(R.color.community_tab_white);
		activity.sortButton.setBackgroundResource(R.color.community_tab_blue);

		//异步获取过滤器选项数据
		(new CSProviderAgencyListTask(activity)).execute();
	}

}
