/*
 * Opens the report detail screen for a clicked list row; the row's report id travels as the
 * "eventId" string extra that SMXS_ReportDetailActivity reads in onCreate.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXS_ReportDetailActivity;

class ReportDetailOpenClickListener implements View.OnClickListener {
	final MyViewFragment fragment;

	ReportDetailOpenClickListener(MyViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold a TaskReport: any other tag throws ClassCastException,
		// and a null tag or id throws NullPointerException below.
		TaskReport entity = (TaskReport) v.getTag();
		
		Intent intent = new Intent(fragment.getActivity(), SMXS_ReportDetailActivity.class);
		
		intent.putExtra("eventId", entity.getReportId().toString());
		
		fragment.startActivity(intent);
	}
}
