/*
 * Runs the resend countdown on the phone-auth screen from the creating thread's looper. Each
 * message recomputes the elapsed seconds since the static lastSendTime. Once time is up, it stops
 * counting, cancels countdownTask and re-enables the input and button. Otherwise it shows the
 * seconds left.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

/**
 * Resend countdown on sendCodeButton: 0 refresh, 1 tick, 2 finished.
 */
class WechatAuthHandler extends Handler {
	final WechatMobileAuthActivity activity;

	WechatAuthHandler(WechatMobileAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Example: countdownSeconds 60 with 15 s elapsed shows "(45s)".
		long seconds = (new Date().getTime() - WechatMobileAuthActivity.lastSendTime) / 1000;
		if (msg.what == 2 || seconds >= activity.countdownSeconds) {
			activity.counting = false;
			if (activity.countdownTask != null) {
				activity.countdownTask.cancel();
				activity.countdownTask = null;
			}
			activity.sendCodeButton.setText("重发验证码");
			activity.mobileInput.setEnabled(true);
			activity.sendCodeButton.setClickable(true);
			activity.sendCodeButton.setEnabled(true);
		} else {
			activity.sendCodeButton.setText("重发验证码(" + (activity.countdownSeconds - seconds) + "s)");
		}
	}
}
