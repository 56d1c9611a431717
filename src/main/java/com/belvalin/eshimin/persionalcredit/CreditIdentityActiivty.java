package com.belvalin.eshimin.persionalcredit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belvalin.eshimin.R;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

/**
 * The credit report needs a fully real-name user (level 80): shows the name and id card on file;
 * "确认" opens the personal information screen to complete them, the other button calls service.
 */
public class CreditIdentityActiivty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditidentity);
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		if (user != null) {
			((TextView) findViewById(R.id.textview_credit_realname)).setText(user.getName());
			((TextView) findViewById(R.id.textview_credit_realcard)).setText(user.getIdcard());
		}
		((Button) findViewById(R.id.button_creditconfirm)).setOnClickListener(new CreditIdentityConfirmListener(this));
		((Button) findViewById(R.id.button_call)).setOnClickListener(new CreditCallClickListener(this));
	}
}
