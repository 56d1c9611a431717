/*
 * Starts the credit query screen again and closes the result screen, so back does not return to
 * the old report.
 */
package com.belvalin.eshimin.persionalcredit;

import android.view.View;

/**
 * "获取最新报告" on CreditResultActivity: back to the query screen.
 */
class NewestReportClickListener implements View.OnClickListener {
	private final CreditResultActivity activity;

	NewestReportClickListener(CreditResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CreditService.getInstance().startCreditActivity(activity);
		activity.finish();
	}
}
