/*
 * Hides photoLayout with GONE, which also frees its space, but only when it is VISIBLE; an
 * INVISIBLE layout is left alone.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class UpgradeHideInfoListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	UpgradeHideInfoListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.photoLayout.getVisibility() == View.VISIBLE) {
			activity.photoLayout.setVisibility(View.GONE);
		}
	}
}
