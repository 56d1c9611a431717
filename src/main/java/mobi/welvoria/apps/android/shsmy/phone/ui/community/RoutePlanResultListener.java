/*
 * Receives the map SDK's walking, transit and driving route answers. Each callback passes a mode
 * label and the route lines to one shared renderer, which draws on the activity's baiduMap and
 * shows a summary toast. Only the first route line is used.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.Toast;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Route search answers: a route found is marked on the map (its start, its end and its length)
 * and told to the user; a route that was not found is told to the user.
 */
class RoutePlanResultListener implements OnGetRoutePlanResultListener {
	final CSShowRouteActivity activity;

	RoutePlanResultListener(CSShowRouteActivity activity) {
		this.activity = activity;
	}

	private void showResult(String mode, SearchResult result, List<RouteLine> lines) {
		// No result, an error code other than NO_ERROR, or an empty line list all end in the
		// not-found toast and leave the map unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || lines.isEmpty()) {
			SingleToastUtil.makeToast(activity, "抱歉，未找到路线", Toast.LENGTH_SHORT).show();
			return;
		}
		RouteLine line = lines.get(0);
		// Distance is divided by 1000 and shown with one decimal. Duration is divided by 60 with
		// integer division and floored at 1. E.g. distance 2500 and duration 45 give
		// "步行约2.5公里，约1分钟", and a duration of 1800 gives 30 minutes.
		String summary = String.format("%s约%.1f公里，约%d分钟", mode, line.getDistance() / 1000.0, Math.max(1, line.getDuration() / 60));
		// Earlier markers and text are removed so only the latest route is shown.
		activity.baiduMap.clear();
		activity.baiduMap.addOverlay(new MarkerOptions().position(line.getStarting().getLocation()));
		activity.baiduMap.addOverlay(new MarkerOptions().position(line.getTerminal().getLocation()));
		// The summary text is placed at the terminal point, together with the end marker.
		activity.baiduMap.addOverlay(new TextOptions().text(summary).position(line.getTerminal().getLocation()));
		SingleToastUtil.makeToast(activity, summary, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		showResult("步行", result, result.getRouteLines());
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		showResult("公交", result, result.getRouteLines());
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		showResult("驾车", result, result.getRouteLines());
	}
}
