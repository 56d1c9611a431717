package com.belvalin.eshimin.persionalcredit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service line (客服电话), as the login screen's service button does.
 */
class CreditCallClickListener implements View.OnClickListener {
	private final Activity activity;

	CreditCallClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")));
	}
}
