/*
 * Opens the credit query screen, CreditMainActivity, with a fixed title extra, through one lazily
 * made instance.
 */
package com.belvalin.eshimin.persionalcredit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Entry to the personal credit report (个人信用报告) from the eshimin screens.
 */
public class CreditService {
	private static CreditService instance;

	private CreditService() {
	}

	public static synchronized CreditService getInstance() {
		if (instance == null) {
			instance = new CreditService();
		}
		return instance;
	}

	public void startCreditActivity(Context context) {
		Intent intent = new Intent(context, CreditMainActivity.class);
		intent.putExtra("title", "个人信用报告");
		if (!(context instanceof Activity)) {
			// A context that is not an Activity has no task of its own, so Android needs NEW_TASK
			// to start an activity from it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
