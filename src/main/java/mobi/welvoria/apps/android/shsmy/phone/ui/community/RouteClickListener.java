package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.view.View;

/**
 * "路线" on the provider detail: shows the route from the user's position to the provider's, as
 * the request the detail screen waits for (locationRequestCode).
 */
class RouteClickListener implements View.OnClickListener {
	final CSProviderDetailActivity activity;

	RouteClickListener(CSProviderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CSShowRouteActivity.class);
		intent.putExtra("providerLatitude", activity.providerLatitude);
		intent.putExtra("providerLongitude", activity.providerLongitude);
		intent.putExtra("latitude", activity.latitude);
		intent.putExtra("longitude", activity.longitude);
		activity.startActivityForResult(intent, activity.locationRequestCode);
	}
}
