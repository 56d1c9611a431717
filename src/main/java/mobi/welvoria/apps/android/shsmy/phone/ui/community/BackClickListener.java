/*
 * Closes CSShowRouteActivity when its back button is tapped, by finishing it directly rather than
 * through onBackPressed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final CSShowRouteActivity activity;

	BackClickListener(CSShowRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
