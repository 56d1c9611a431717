package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil2;

/**
 * Route search answers: a route that was not found is told to the user.
 */
class RoutePlanResultListener implements OnGetRoutePlanResultListener {
	final CSShowRouteActivity activity;

	RoutePlanResultListener(CSShowRouteActivity activity) {
		this.activity = activity;
	}

	private void showResult(SearchResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil2.makeToast(activity, "抱歉，未找到路线", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		showResult(result);
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		showResult(result);
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		showResult(result);
	}
}
