package com.belvalin.eshimin.persionalcredit;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.ui.PersonInfoActivity;

/**
 * "确认" on CreditIdentityActiivty: opens the personal information screen (实名认证), as the person
 * centre's real-name dialog does.
 */
class CreditIdentityConfirmListener implements View.OnClickListener {
	private final CreditIdentityActiivty activity;

	CreditIdentityConfirmListener(CreditIdentityActiivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PersonInfoActivity.class));
		activity.finish();
	}
}
