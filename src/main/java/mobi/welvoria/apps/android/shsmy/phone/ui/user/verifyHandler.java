/*
 * Updates resendButton for the find-password countdown from the seconds elapsed since the static
 * lastSendTime.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

/**
 * 重发按钮的倒计时：0 刷新，1 每秒一次，2 结束倒计时。
 */
class verifyHandler extends Handler {

	final FindPwdByMobileActivity activity;

	verifyHandler(FindPwdByMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		long seconds = (new Date().getTime() - FindPwdByMobileActivity.lastSendTime) / 1000;
		// Only what 2 clears isCounting and cancels countdownTask. A time-up tick of another kind
		// just resets the button. Example: a 60 s limit with 42 s elapsed shows "(18s)" and keeps
		// the button disabled.
		if (msg.what == 2 || seconds >= activity.countdownSeconds) {
			if (msg.what == 2) {
				activity.isCounting = false;
				if (activity.countdownTask != null) {
					activity.countdownTask.cancel();
					activity.countdownTask = null;
				}
			}
			activity.resendButton.setText("重发验证码");
			activity.resendButton.setEnabled(true);
		} else {
			activity.resendButton.setText("重发验证码(" + (activity.countdownSeconds - seconds) + "s)");
			activity.resendButton.setEnabled(false);
		}
	}
}
