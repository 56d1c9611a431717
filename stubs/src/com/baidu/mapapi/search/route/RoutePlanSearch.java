// Stand-in for the Baidu Map SDK route search (RoutePlanSearch). The stand-in holds no road or
// transit data, so every search is answered "not found" through the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		return answer(new DrivingRouteResult());
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		return answer(new WalkingRouteResult());
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		return answer(new TransitRouteResult());
	}

	public void destroy() {
		listener = null;
	}

	private boolean answer(final SearchResult result) {
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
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
