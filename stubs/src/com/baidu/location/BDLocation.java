// Stand-in for the Baidu Location SDK (BDLocation): one position fix.
package com.baidu.location;

public class BDLocation {
	/** Location types as the SDK numbers them: 61 a GPS fix, 161 a network fix. */
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;
	private final int locType;

	BDLocation(double latitude, double longitude, int locType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getLocType() {
		return locType;
	}

	public float getRadius() {
		return 0;
	}

	public float getDirection() {
		return 0;
	}

	/** The stand-in resolves no addresses. */
	public String getAddrStr() {
		return null;
	}
}
