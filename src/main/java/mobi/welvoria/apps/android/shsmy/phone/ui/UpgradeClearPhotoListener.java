/*
 * Discards the chosen photo: it clears photoPath, resets the status icon to the default image and
 * reopens the popup so another photo can be picked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

class UpgradeClearPhotoListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	UpgradeClearPhotoListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPath = null;
		activity.statusIcon
				.setImageResource(R.drawable.reg02_btn_status_photo_default);

		activity.showPhotoPopup();
	}
}
