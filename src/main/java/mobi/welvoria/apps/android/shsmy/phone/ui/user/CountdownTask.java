/*
 * Timer task that works only while the activity's countingDown is set. It compares whole seconds
 * since the shared static lastSendTime with resendIntervalSeconds and posts what 2 (finished) or 1
 * (tick) to uiHandler. It runs on the Timer thread, so it only sends messages and leaves every
 * view change to the handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Message;

import java.util.Date;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final UserFillValidCodeActivity activity;

    CountdownTask(UserFillValidCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.countingDown) {
            long time = new Date().getTime();
            // Integer division truncates, so 59,900 ms counts as 59 seconds and reaching 60 needs
            // a full 60,000 ms.
            long times = (time - UserFillValidCodeActivity.lastSendTime) / 1000L;

            try {
                if (times >= this.activity.resendIntervalSeconds) {
                    Message message = new Message();
                    message.what = 2;
                    this.activity.uiHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    this.activity.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
