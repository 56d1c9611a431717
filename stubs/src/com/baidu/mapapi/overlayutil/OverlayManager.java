// Stand-in for the overlay helper shipped with the Baidu Map SDK samples (OverlayManager): puts a
// group of overlays on a map, takes them off, and fits the map to them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	protected final BaiduMap mBaiduMap;
	protected final List<Overlay> mOverlayList = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		removeFromMap();
		List<OverlayOptions> options = getOverlayOptions();
		for (OverlayOptions o : options) {
			mOverlayList.add(mBaiduMap.addOverlay(o));
		}
	}

	public final void removeFromMap() {
		for (Overlay o : mOverlayList) {
			o.remove();
		}
		mOverlayList.clear();
	}

	/** Centres the map on the markers and picks the largest zoom (3..19) that shows them all. */
	public void zoomToSpan() {
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		int n = 0;
		for (Overlay o : mOverlayList) {
			if (o instanceof Marker) {
				LatLng p = ((Marker) o).getPosition();
				minLat = Math.min(minLat, p.latitude);
				maxLat = Math.max(maxLat, p.latitude);
				minLng = Math.min(minLng, p.longitude);
				maxLng = Math.max(maxLng, p.longitude);
				n++;
			}
		}
		if (n == 0) {
			return;
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
		double span = Math.max(maxLng - minLng, maxLat - minLat);
		float zoom = span <= 0 ? 19 : (float) Math.floor(Math.log(360.0 / (span * 1.5)) / Math.log(2));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
	}
}
