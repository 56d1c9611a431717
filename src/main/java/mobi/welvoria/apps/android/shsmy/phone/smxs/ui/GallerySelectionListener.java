/*
 * Item click handler registered only in single-select mode, so picking one picture returns its
 * path at once and closes the gallery.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class GallerySelectionListener implements View.OnClickListener {
	final SMXS_PicGalleryActivity activity;

	GallerySelectionListener(SMXS_PicGalleryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnSelectedPaths();
	}
}
