// Stand-in for the Baidu Map SDK route search (RoutePlanSearch). It holds no road or transit data:
// a route is the straight line between the two positions it is given, its length the great-circle
// distance and its duration that length at a plain speed per mode (driving 30 km/h, transit
// 20 km/h, walking 5 km/h). A search without both ends is answered "not found". Answers reach the
// listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		DrivingRouteResult result = new DrivingRouteResult();
		return answer(result, route(result.lines, option.from, option.to, 30));
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		WalkingRouteResult result = new WalkingRouteResult();
		return answer(result, route(result.lines, option.from, option.to, 5));
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		TransitRouteResult result = new TransitRouteResult();
		return answer(result, route(result.lines, option.from, option.to, 20));
	}

	public void destroy() {
		listener = null;
	}

	/** Adds the straight route between the ends to the lines; false without both ends. */
	private static boolean route(List<RouteLine> lines, PlanNode from, PlanNode to, double kmPerHour) {
		if (from == null || to == null || from.location == null || to.location == null) {
			return false;
		}
		LatLng a = from.location, b = to.location;
		double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
		int metres = (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
		lines.add(new RouteLine(new RouteNode(a), new RouteNode(b), metres, (int) Math.round(metres / (kmPerHour / 3.6))));
		return true;
	}

	private boolean answer(final SearchResult result, boolean found) {
		result.error = found ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
		return new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (result instanceof DrivingRouteResult) {
					listener.onGetDrivingRouteResult((DrivingRouteResult) result);
				} else if (result instanceof WalkingRouteResult) {
					listener.onGetWalkingRouteResult((WalkingRouteResult) result);
				} else {
					listener.onGetTransitRouteResult((TransitRouteResult) result);
				}
			}
		});
	}
}
