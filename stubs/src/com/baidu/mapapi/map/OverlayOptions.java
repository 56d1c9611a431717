// Stand-in for the Baidu Map SDK (OverlayOptions): what BaiduMap.addOverlay builds an overlay from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay build();
}
