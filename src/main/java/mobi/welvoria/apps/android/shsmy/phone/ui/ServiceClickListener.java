/*
 * Opens the dialer with the support number filled in; ACTION_DIAL does not place the call, so no
 * call permission is needed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 客服：打开拨号界面，号码为客服电话。
 */
class ServiceClickListener implements View.OnClickListener {
	final NewLoginActivity activity;

	ServiceClickListener(NewLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
		activity.startActivity(intent);
	}
}
