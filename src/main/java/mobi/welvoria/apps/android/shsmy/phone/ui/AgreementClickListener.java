/*
 * Tapping the bound view opens AppWebActivity for AppConfig.userAgreementUrl. The screen gets a
 * fixed title and that address as its "title" and "url" extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class AgreementClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	AgreementClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		String murl = AppConfig.userAgreementUrl;
		Intent intent = new Intent(activity, AppWebActivity.class);
		intent.putExtra("title", "用户协议");
		intent.putExtra("url", murl);
		// This is started with request code 1001, so any result handling keyed on that code must
		// use the same value.
		activity.startActivityForResult(intent, 1001);
	}

}
