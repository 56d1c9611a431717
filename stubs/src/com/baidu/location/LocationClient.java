// Stand-in for the Baidu Location SDK (LocationClient). The position comes from the system property
// "shsmy.location" ("lat,lng", default 31.2304,121.4737) and is delivered to every registered
// listener when start() is called.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void start() {
		started = true;
		String[] ll = System.getProperty("shsmy.location", "31.2304,121.4737").split(",");
		BDLocation location = new BDLocation(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()),
				option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
		for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
			l.onReceiveLocation(location);
		}
	}

	public void stop() {
		started = false;
	}
}
