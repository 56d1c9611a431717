/*
 * Bottom-bar click handler in multi-select mode: it returns the paths selected so far to the
 * calling screen and closes the gallery.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class GalleryDoneClickListener implements View.OnClickListener {
	final SMXS_PicGalleryActivity activity;

	GalleryDoneClickListener(SMXS_PicGalleryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnSelectedPaths();
	}
}
