/*
 * Forwards a click on the preview button to ReportActivity.showPreview, which checks the text
 * first.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.view.View;

class ReportPreviewClickListener implements View.OnClickListener {

	final ReportActivity activity;

	ReportPreviewClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPreview();
	}
}
