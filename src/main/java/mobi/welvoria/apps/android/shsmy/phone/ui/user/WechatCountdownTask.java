/*
 * Timer tick for the resend countdown. While counting is on, it posts 1, or posts 2 once
 * countdownSeconds have passed since lastSendTime. It runs on the Timer's thread, so it only posts
 * to uiHandler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Message;

import java.util.Date;
import java.util.TimerTask;

class WechatCountdownTask extends TimerTask {
	final WechatMobileAuthActivity activity;

	WechatCountdownTask(WechatMobileAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.counting) {
			long seconds = (new Date().getTime() - WechatMobileAuthActivity.lastSendTime) / 1000;
			Message message = new Message();
			message.what = seconds >= activity.countdownSeconds ? 2 : 1;
			activity.uiHandler.sendMessage(message);
		}
	}
}
