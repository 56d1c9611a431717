/*
 * Handles taps on the three tabs of the route screen. It restyles the tabs so only the tapped one
 * is highlighted and builds start and end plan nodes from the activity's userLocation and
 * providerLocation. It then starts the matching search on routeSearch, whose answers go to
 * RoutePlanResultListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.graphics.Color;
import android.view.View;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

/**
 * Driving, walking and transit tabs: marks the tapped tab and searches that kind of route from
 * the user to the provider.
 */
class TabClickListener implements View.OnClickListener {
	final CSShowRouteActivity activity;

	TabClickListener(CSShowRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All three tabs are reset first so that, after the branch below, only the tapped tab is
		// highlighted.
		activity.setTabSelected(activity.drivingTab, android.R.color.transparent, activity.drivingText, Color.BLACK);
		activity.setTabSelected(activity.walkingTab, android.R.color.transparent, activity.walkingText, Color.BLACK);
		activity.setTabSelected(activity.transitTab, android.R.color.transparent, activity.transitText, Color.BLACK);
		PlanNode from = PlanNode.withLocation(activity.userLocation);
		PlanNode to = PlanNode.withLocation(activity.providerLocation);
		// A view that is none of the three tabs leaves every tab unhighlighted and starts no
		// search.
		if (v == activity.drivingTab) {
			activity.setTabSelected(activity.drivingTab, android.R.color.darker_gray, activity.drivingText, Color.WHITE);
			activity.routeSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
		} else if (v == activity.walkingTab) {
			activity.setTabSelected(activity.walkingTab, android.R.color.darker_gray, activity.walkingText, Color.WHITE);
			activity.routeSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
		} else if (v == activity.transitTab) {
			activity.setTabSelected(activity.transitTab, android.R.color.darker_gray, activity.transitText, Color.WHITE);
			// Transit search also needs a city, taken from AppConfig.communityName.
			activity.routeSearch.transitSearch(new TransitRoutePlanOption().from(from).to(to).city(AppConfig.communityName));
		}
	}
}
