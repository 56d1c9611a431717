/*
 * Reads the number typed on the panel and hands it to TelCallUtil as a tel: url.
 */
package mobile.wonders.wdyun.ui;

import android.view.View;

import mobile.wonders.wdyun.util.TelCallUtil;

/**
 * "拨打" on LocalMakePhoneCallActivity: opens the dialer with the entered number.
 */
class PhoneCallClickListener implements View.OnClickListener {
	private final LocalMakePhoneCallActivity activity;

	PhoneCallClickListener(LocalMakePhoneCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String number = activity.phoneEdit.getText().toString().trim();
		// An empty entry does nothing. The panel closes only when TelCallUtil.isTelUrl returns
		// true for the built url, so a number it rejects keeps the panel open.
		if (number.length() > 0 && TelCallUtil.isTelUrl("tel:" + number, activity)) {
			activity.finish();
		}
	}
}
