// Stand-in for the Baidu Map SDK search (PoiInfo): one place of a search answer.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String uid;
	public String name;
	public String address;
	public LatLng location;
}
