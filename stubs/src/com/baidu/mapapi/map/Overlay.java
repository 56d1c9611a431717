// Stand-in for the Baidu Map SDK (Overlay): something drawn on a MapView.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Overlay {
	BaiduMap map;
	int zIndex;

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
		redraw();
	}

	public int getZIndex() {
		return zIndex;
	}

	public void remove() {
		if (map != null) {
			map.overlays.remove(this);
			redraw();
			map = null;
		}
	}

	void redraw() {
		if (map != null) {
			map.view.invalidate();
		}
	}

	abstract void draw(Canvas canvas, Paint paint, MapView view);
}
