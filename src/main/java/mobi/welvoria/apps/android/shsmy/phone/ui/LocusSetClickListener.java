/*
 * Handles the two buttons of the pattern-setting screen, sharing firstPassword with
 * LocusSetActivity and LocusSetInputListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * Cancel skips setting a pattern and opens the main screen; re-input starts the drawing over.
 */
class LocusSetClickListener implements View.OnClickListener {
	final LocusSetActivity activity;

	LocusSetClickListener(LocusSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_cancel) {
			Intent intent = null;
			if (AppConfig.secureMode) intent = new Intent(activity, com.belvalin.eshimin.home.MainActivity.class);
			else intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (v.getId() == R.id.btn_reinput) {
			// Nulling firstPassword makes LocusSetInputListener treat the next drawing as the
			// first of the pair again, so a half-finished setup is thrown away.
			activity.firstPassword = null;
			activity.passwordView.clearPattern();
		}
	}
}
