// Stand-in for the Baidu Map SDK (MapView): a plain FrameLayout that draws the overlays of its
// BaiduMap on a blank background, pans when dragged, passes marker taps to the map's listener and
// has +/- zoom buttons.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LinearLayout zoomControls;
	private float lastX, lastY, downX, downY;

	public MapView(Context context) {
		super(context);
		init();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		setBackgroundColor(0xFFEDE9E1);
		zoomControls = new LinearLayout(getContext());
		zoomControls.addView(zoomButton("+", 1));
		zoomControls.addView(zoomButton("-", -1));
		addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	private Button zoomButton(String text, final int step) {
		Button b = new Button(getContext());
		b.setText(text);
		b.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.zoom + step));
			}
		});
		return b;
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControls.setVisibility(show ? VISIBLE : GONE);
	}

	public void onResume() {
		invalidate();
	}

	/**
	 * Does nothing in this stub, while the SDK's MapView pauses map rendering on this call.
	 */
	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			post(new Runnable() {
				public void run() {
					map.onLoaded();
				}
			});
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		InfoWindow w = map.infoWindow;
		if (w != null) {
			Point p = map.getProjection().toScreenLocation(w.position);
			View v = w.view;
			int left = p.x - v.getMeasuredWidth() / 2;
			int bottom = p.y + w.yOffset;
			v.layout(left, bottom - v.getMeasuredHeight(), left + v.getMeasuredWidth(), bottom);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay o : map.overlays) {
			o.draw(canvas, paint, this);
		}
		MyLocationData d = map.myLocationData;
		if (map.myLocationEnabled && d != null) {
			Point p = map.getProjection().toScreenLocation(new LatLng(d.latitude, d.longitude));
			paint.setColor(0xFF1E88E5);
			// Only a fixed 10-pixel dot is drawn; accuracy and direction are ignored, whereas the
			// SDK also shows an accuracy circle.
			canvas.drawCircle(p.x, p.y, 10, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Handles one-finger drag and tap only; the SDK's MapView also zooms on pinch, which this
		// stub does not.
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = e.getX();
			downY = lastY = e.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			Point c = new Point(getWidth() / 2 - (int) (e.getX() - lastX), getHeight() / 2 - (int) (e.getY() - lastY));
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(map.getProjection().fromScreenLocation(c)));
			lastX = e.getX();
			lastY = e.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(e.getX() - downX) < 10 && Math.abs(e.getY() - downY) < 10) {
				tap((int) e.getX(), (int) e.getY());
			}
			return true;
		}
		return super.onTouchEvent(e);
	}

	private void tap(int x, int y) {
		for (int i = map.overlays.size() - 1; i >= 0; i--) {
			Overlay o = map.overlays.get(i);
			if (o instanceof Marker && ((Marker) o).bounds(this).contains(x, y)) {
				if (map.markerClickListener != null) {
					map.markerClickListener.onMarkerClick((Marker) o);
				}
				return;
			}
		}
		performClick();
	}
}
