/*
 * Opens the report-writing screen from the main screen's report button, using a plain intent that
 * carries no extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.content.Intent;
import android.view.View;

class ReportActivityOpenClickListener implements android.view.View.OnClickListener {
	final SMXSActivity activity;
	
	ReportActivityOpenClickListener(SMXSActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SMXS_ReportActivity.class);
		
		activity.startActivity(intent);
	}
}
