/*
 * Switches between the list view and the map-card view on each tap by flipping showFlag. While the
 * empty-result bottomLayout is visible, the view being switched to stays hidden. The title is set
 * to the name of the other view, the one the next tap switches to.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

/**
 * 社区服务提供商查询Activity：“列表”-“地图”视图切换监听器：前者展示搜索列表，后者展示地图中的气泡卡片
 */
class CSProviderViewToggleClickListener implements View.OnClickListener{
	
	final CSProviderListActivity activity;
	
	CSProviderViewToggleClickListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	@Override
	public void onClick(View v) {
		// showFlag true means the cards are showing, as set by ProviderListLoadTask, so this
		// branch switches to the list.
		if(activity.showFlag){
			if(activity.bottomLayout.getVisibility() == View.VISIBLE){
				activity.refreshListView.setVisibility(View.GONE);
			}else{
				activity.refreshListView.setVisibility(View.VISIBLE);
			}
			activity.flipperContainer.setVisibility(View.GONE);
			activity.titleText.setText("地图");
			activity.showFlag = false;
		}else{
			if(activity.bottomLayout.getVisibility() == View.VISIBLE){
				activity.flipperContainer.setVisibility(View.GONE);
			}else{
				activity.flipperContainer.setVisibility(View.VISIBLE);
			}
			activity.refreshListView.setVisibility(View.GONE);
			activity.titleText.setText("列表");
			activity.showFlag = true;
		}
	}

}
