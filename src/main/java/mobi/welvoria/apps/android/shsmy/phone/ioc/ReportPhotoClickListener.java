/*
 * Forwards a click on the camera button to ReportActivity.takePhoto.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.view.View;

class ReportPhotoClickListener implements View.OnClickListener {

	final ReportActivity activity;

	ReportPhotoClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
	}
}
