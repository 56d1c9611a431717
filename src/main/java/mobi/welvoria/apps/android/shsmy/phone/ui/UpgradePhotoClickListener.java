/*
 * With no photo path, resets the status icon and shows the picker popup. With a path, opens
 * IDPhotoActivity and passes the path as the "imgPath" extra.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

class UpgradePhotoClickListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	UpgradePhotoClickListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// photoPath is null until a capture sets it, and UpgradeClearPhotoListener sets it back to
		// null.
		if (activity.photoPath == null) {
			activity.statusIcon
					.setImageResource(R.drawable.reg02_btn_status_photo_default);
			activity.showPhotoPopup();
		} else {
			Intent intent = new Intent(activity,
					IDPhotoActivity.class);
			intent.putExtra("imgPath", activity.photoPath);
			activity.startActivity(intent);
		}
	}
}
