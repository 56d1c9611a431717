// Stand-in for the Baidu Map SDK (Projection): screen pixels <-> LatLng around the map's centre,
// at 256 * 2^zoom pixels per 360 degrees of longitude.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double degPerPixel() {
		return 360.0 / (256 * Math.pow(2, map.zoom));
	}

	private double latScale() {
		return Math.cos(Math.toRadians(map.target.latitude));
	}

	public LatLng fromScreenLocation(Point p) {
		double d = degPerPixel();
		double lng = map.target.longitude + (p.x - map.view.getWidth() / 2.0) * d;
		double lat = map.target.latitude - (p.y - map.view.getHeight() / 2.0) * d * latScale();
		return new LatLng(lat, lng);
	}

	public Point toScreenLocation(LatLng ll) {
		double d = degPerPixel();
		int x = (int) Math.round(map.view.getWidth() / 2.0 + (ll.longitude - map.target.longitude) / d);
		int y = (int) Math.round(map.view.getHeight() / 2.0 - (ll.latitude - map.target.latitude) / (d * latScale()));
		return new Point(x, y);
	}
}
