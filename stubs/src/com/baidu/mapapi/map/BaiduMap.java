// Stand-in for the Baidu Map SDK (BaiduMap): the state of one MapView (centre, zoom, overlays, the
// user's position, an info window) and its listeners. There are no map tiles.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	final MapView view;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Projection projection = new Projection(this);
	LatLng target = new LatLng(31.2304, 121.4737);
	float zoom = 12;
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	MyLocationConfiguration myLocationConfiguration;
	InfoWindow infoWindow;
	OnMarkerClickListener markerClickListener;
	private OnMapLoadedCallback loadedCallback;
	private boolean loaded;

	BaiduMap(MapView view) {
		this.view = view;
	}

	/**
	 * When the update has a target, only the centre changes and its zoom is dropped; otherwise
	 * zoom is clamped to 3..19 (25 gives 19), unlike the SDK, whose updates can set both.
	 */
	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		} else {
			zoom = Math.max(3, Math.min(19, update.zoom));
		}
		view.requestLayout();
		view.invalidate();
	}

	/**
	 * Jumps at once, unlike the SDK, which animates the move.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.build();
		overlay.map = this;
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	public void clear() {
		for (Overlay o : overlays) {
			o.map = null;
		}
		overlays.clear();
		hideInfoWindow();
		view.invalidate();
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		view.addView(window.view, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
		view.invalidate();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
		if (loaded && callback != null) {
			callback.onMapLoaded();
		}
	}

	public Projection getProjection() {
		return projection;
	}

	void onLoaded() {
		if (!loaded) {
			loaded = true;
			if (loadedCallback != null) {
				loadedCallback.onMapLoaded();
			}
		}
	}
}
