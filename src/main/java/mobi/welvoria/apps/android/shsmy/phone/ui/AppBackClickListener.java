/*
 * Closes the web screen from its back button without walking the page history, unlike the back
 * key.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class AppBackClickListener implements View.OnClickListener {
	final AppActivity activity;

	AppBackClickListener(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
