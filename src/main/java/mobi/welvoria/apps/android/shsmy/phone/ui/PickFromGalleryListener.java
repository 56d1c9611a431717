package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

/**
 * Picks the ID photo from the gallery; the result comes back with request code 200.
 */
class PickFromGalleryListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	PickFromGalleryListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 200);
		activity.photoPopup.dismiss();
	}
}
