/*
 * Forwards a tap to the activity's onBackPressed, so it takes the same path as the back key.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class UpgradeBackListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	UpgradeBackListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
