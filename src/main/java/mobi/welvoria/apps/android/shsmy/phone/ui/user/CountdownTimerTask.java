/*
 * Timer tick for the resend countdown in FindPwdByMobileActivity. Each tick compares the time
 * since the static lastSendTime with the activity's countdownSeconds. It posts message 1 to the
 * activity's handler while time remains and message 2 once time has run out. A tick does nothing
 * while isCounting is false.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Message;

import java.util.Date;
import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

	final FindPwdByMobileActivity activity;

	CountdownTimerTask(FindPwdByMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isCounting) {
			Date now = new Date();
			// Elapsed time is in whole seconds, truncated. For example, 60,900 ms since the last
			// send gives 60, which with countdownSeconds of 60 sends message 2.
			long ss = (now.getTime() - FindPwdByMobileActivity.lastSendTime) / 1000;
			try {
				if ((ss >= activity.countdownSeconds)) {
					Message message = new Message();
					message.what = 2;
					activity.handler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = 1;
					activity.handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
