/*
 * Gates the credit query on login and real-name level, then shows a progress dialog and starts a
 * request thread whose reply is read by CreditReportResultHandler on the main thread.
 */
package com.belvalin.eshimin.persionalcredit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

/**
 * "查询" on CreditMainActivity. A user below real-name level 80 is sent to CreditIdentityActiivty;
 * otherwise the report is requested.
 */
class CreditCheckClickListener implements View.OnClickListener {
	private final CreditMainActivity activity;

	CreditCheckClickListener(CreditMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		if (user == null) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		// A missing level counts as "0". For example, "60" opens the identity screen, while "80"
		// or more goes on to the query.
		int activetype = Integer.valueOf(user.getActivetype() == null ? "0" : user.getActivetype());
		if (activetype < 80) {
			activity.startActivity(new Intent(activity, CreditIdentityActiivty.class));
			return;
		}
		// The dialog is made once per activity and reused by later taps; the result handler
		// dismisses it.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("正在查询信用报告...");
		}
		activity.progressDialog.show();
		new CreditRequestThread(user.getUsername(), new CreditReportResultHandler(activity)).start();
	}
}
