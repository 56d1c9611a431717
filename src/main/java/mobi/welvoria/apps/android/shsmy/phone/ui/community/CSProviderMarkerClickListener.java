/*
 * Links map markers to the provider card pager: a marker's z-index serves as the provider's
 * position, so a tap highlights that marker and flips to the matching card.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

/**
 * 社区服务提供商列表Activity：地图上的气泡Marker的点击事件监听器
 * 
 */
class CSProviderMarkerClickListener implements OnMarkerClickListener{

	final CSProviderListActivity activity;
	
	CSProviderMarkerClickListener(CSProviderListActivity cSProviderListActivity) {
		super();
		activity = cSProviderListActivity;
	}

	@Override
	public boolean onMarkerClick(Marker markerItemClicked) {
		// The z-index is used as the card index, so it must match the child order in
		// providerFlipper.
		int selectedMarkerId = markerItemClicked.getZIndex();
		activity.updateMarkerIcons(selectedMarkerId);
		activity.providerFlipper.setDisplayedChild(selectedMarkerId);
		
		// Returning true reports the click as handled.
		return true;
	}

}
