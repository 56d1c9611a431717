/*
 * Closes the picture gallery without calling setResult, so the caller gets RESULT_CANCELED and no
 * picked paths.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class GalleryCloseClickListener implements View.OnClickListener {
	final SMXS_PicGalleryActivity activity;

	GalleryCloseClickListener(SMXS_PicGalleryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
