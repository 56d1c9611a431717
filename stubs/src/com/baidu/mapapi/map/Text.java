// Stand-in for the Baidu Map SDK (Text): a label drawn centred on a point.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Text extends Overlay {
	String text;
	int fontColor;
	int fontSize;
	LatLng position;

	@Override
	void draw(Canvas canvas, Paint paint, MapView view) {
		Point p = map.getProjection().toScreenLocation(position);
		paint.setColor(fontColor);
		paint.setTextSize(fontSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text == null ? "" : text, p.x, p.y, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}
}
