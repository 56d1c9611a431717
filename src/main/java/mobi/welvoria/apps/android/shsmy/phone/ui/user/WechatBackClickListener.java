/*
 * Click listener that finishes the phone-auth activity, returning to the screen below it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class WechatBackClickListener implements View.OnClickListener {
	final WechatMobileAuthActivity activity;

	WechatBackClickListener(WechatMobileAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
