/*
 * Closes the phone-call panel it was built with, without dialling.
 */
package mobile.wonders.wdyun.ui;

import android.view.View;

/**
 * "取消" on LocalMakePhoneCallActivity.
 */
class PhoneCallCancelListener implements View.OnClickListener {
	private final LocalMakePhoneCallActivity activity;

	PhoneCallCancelListener(LocalMakePhoneCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
