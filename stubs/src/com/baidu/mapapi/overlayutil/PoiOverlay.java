// Stand-in for the overlay helper shipped with the Baidu Map SDK samples (PoiOverlay): one marker
// per place of a PoiResult; a tap on marker i calls onPoiClick(i).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {
	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(PoiResult result) {
		poiResult = result;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (poiResult != null) {
			for (PoiInfo poi : poiResult.getAllPoi()) {
				if (poi.location != null) {
					options.add(new MarkerOptions().position(poi.location));
				}
			}
		}
		return options;
	}

	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		int index = mOverlayList.indexOf(marker);
		return index >= 0 && onPoiClick(index);
	}
}
