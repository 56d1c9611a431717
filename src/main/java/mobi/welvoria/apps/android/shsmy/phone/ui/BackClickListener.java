/*
 * Closes the ID photo screen from its back button and does nothing else.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final IDPhotoActivity activity;

	BackClickListener(IDPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
