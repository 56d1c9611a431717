/*
 * A marker's z-index serves as its position. A tap highlights that marker and shows the flipper
 * page at the same index, and returning true stops the map's default marker handling.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final CopyOfCSProviderListActivity activity;

    MarkerClickListener(CopyOfCSProviderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.activity.highlightMarker(marker.getZIndex());
        this.activity.flipper.setDisplayedChild(marker.getZIndex());
        return true;
    }
}
