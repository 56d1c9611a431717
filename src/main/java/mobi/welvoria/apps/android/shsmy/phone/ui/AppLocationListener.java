/*
 * Replaces the application's locationData with each non-null fix the Baidu location client
 * reports, keeping the radius as accuracy, plus direction, latitude and longitude; MapViewFragment
 * reads this value when it opens.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

/**
 * Keeps the last position the location client reports in the application's locationData.
 */
class AppLocationListener implements BDLocationListener {
	final CustomApplication app;

	AppLocationListener(CustomApplication app) {
		this.app = app;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		app.locationData = new MyLocationData.Builder().accuracy(location.getRadius())
				.direction(location.getDirection()).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
	}
}
