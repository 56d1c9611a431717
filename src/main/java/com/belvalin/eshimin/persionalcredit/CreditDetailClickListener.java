/*
 * Toggles the explanation text between VISIBLE and GONE on each tap; a view that starts INVISIBLE
 * becomes VISIBLE on the first tap.
 */
package com.belvalin.eshimin.persionalcredit;

import android.view.View;

/**
 * Shows or hides the explanation on CreditMainActivity.
 */
class CreditDetailClickListener implements View.OnClickListener {
	private final CreditMainActivity activity;

	CreditDetailClickListener(CreditMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.detailText.setVisibility(activity.detailText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
