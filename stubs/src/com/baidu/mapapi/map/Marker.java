// Stand-in for the Baidu Map SDK (Marker): an icon at a point; its bottom centre sits on the point.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	LatLng position;
	BitmapDescriptor icon;

	public LatLng getPosition() {
		return position;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		redraw();
	}

	Rect bounds(MapView view) {
		Point p = map.getProjection().toScreenLocation(position);
		Bitmap b = icon == null ? null : icon.getBitmap(view.getContext());
		int w = b == null ? 24 : b.getWidth();
		int h = b == null ? 24 : b.getHeight();
		return new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
	}

	@Override
	void draw(Canvas canvas, Paint paint, MapView view) {
		Rect r = bounds(view);
		Bitmap b = icon == null ? null : icon.getBitmap(view.getContext());
		if (b != null) {
			canvas.drawBitmap(b, r.left, r.top, paint);
		} else {
			// A marker without an icon gets a red circle here; Baidu's SDK rejects such markers
			// when built.
			paint.setColor(0xFFE53935);
			canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
		}
	}
}
