/*
 * Tap handler on the photo view: it drops the chosen path, resets the status icon and blanks the
 * image.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * A tap on the chosen photo removes it.
 */
class RemovePhotoClickListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	RemovePhotoClickListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPath = null;
		// The status icon goes back to its not-filled image to match the null photoPath.
		activity.statusIcon.setImageResource(R.drawable.icon_upgrade_nofillup);
		((ImageView) v).setImageDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}
}
