// Stand-in for the Baidu Location SDK (LocationClientOption).
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	boolean needAddress;
	String coorType = "gcj02";

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * Ignored here: no address is resolved.
	 */
	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}
