/*
 * Activates the area tab. It hides the sub-list, gives this tab the active colours that
 * FilterTabClickListener gives the other tab, opens the filter popup and starts the activity's
 * refresh runnable on a new thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 社区服务提供商查询Activity：搜索结果列表监听器
 */
class ListTabClickListener implements View.OnClickListener{
	
	final CSProviderListActivity activity;
	
	ListTabClickListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.subListLayout.setVisibility(View.GONE);
		activity.communityNameView.setTextColor(activity.getResources().getColor(R.color.community_tab_white));
		activity.areaNameView.setTextColor(activity.getResources().getColor(R.color.community_tab_blue));
		activity.filterButton.setBackgroundResource(R.color.community_tab_blue);
		activity.sortButton.setBackgroundResource(R.color.community_tab_white);
		
		// The popup is opened before the background work starts.
		activity.showFilterPopup();
		(new Thread(activity.refreshRunnable)).start();
	}

}
