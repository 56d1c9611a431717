/*
 * Opens the web page for adding a car when the add button is tapped. It passes a title, a token
 * flag and a URL built from the configured server address, and waits for a result under request
 * code 100.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import com.belvalin.eshimin.activity.WebAppActivity;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class AddCarClickListener implements View.OnClickListener {
	final CarBillingActivity activity;

	AddCarClickListener(CarBillingActivity carbillingactivity) {
		activity = carbillingactivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, WebAppActivity.class);
		intent.putExtra("title", "\u6dfb\u52a0\u8f66\u8f86");
		intent.putExtra("needToken", true);
		// The URL is serverUrl with the fixed add-car path appended, so a serverUrl of host gives
		// host/weizhang/electronbill/carBillAdd.
		intent.putExtra(
				"webURL",
				(new StringBuilder())
						.append(AppConfig.serverUrl)
						.append("/weizhang/electronbill/carBillAdd").toString());
		intent.putExtra("urlFlag", false);
		activity.startActivityForResult(intent, 100);
	}
}
