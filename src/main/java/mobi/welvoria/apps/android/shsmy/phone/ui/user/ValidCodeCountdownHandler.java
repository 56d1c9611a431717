/*
 * Drives the resend-code label and row from the time elapsed since the shared lastSendTime.
 * Message 0 sets the full state, message 1 refreshes the remaining seconds on each CountdownTask
 * tick, and message 2 clears countingDown, cancels the task and enables resend. The no-looper
 * constructor binds the handler to the creating thread's looper, which must be the UI thread for
 * these view calls.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import mobi.welvoria.apps.android.shsmy.phone.R;

class ValidCodeCountdownHandler extends Handler {
    final UserFillValidCodeActivity activity;

    ValidCodeCountdownHandler(UserFillValidCodeActivity activity) {
        this.activity = activity;
    }

    // what: 0 = refresh countdown state, 1 = tick, 2 = countdown finished
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            if (msg.what == 0) {
                long time = new Date().getTime();
                // Seconds are truncated. If the code was sent 45,800 ms ago, times is 45, and with
                // a 60-second interval the label shows 15s.
                long times = (time - UserFillValidCodeActivity.lastSendTime) / 1000L;
                if (times >= this.activity.resendIntervalSeconds) {
                    this.activity.countdownText.setText("重发验证码");
                    this.activity.countdownText.setEnabled(true);
                    this.activity.resendRow.setEnabled(true);
                    this.activity.countdownText.setTextColor(this.activity.getResources().getColor(R.color.countdown_text_gray));
                } else {
                    this.activity.countdownText.setText("重发验证码(" + (this.activity.resendIntervalSeconds - times) + "s)");
                    this.activity.countdownText.setEnabled(false);
                    this.activity.resendRow.setEnabled(false);
                    // The enabled state uses a colour resource, and the disabled state uses this
                    // fixed opaque grey.
                    this.activity.countdownText.setTextColor(0xFFA0A0A0);
                }
            } else if (msg.what == 1) {
                long time = new Date().getTime();
                long times = (time - UserFillValidCodeActivity.lastSendTime) / 1000L;
                try {
                    // A tick does not disable anything. If time is already up, it enables resend
                    // here, ahead of the message 2 that CountdownTask posts on its next run.
                    if (times >= this.activity.resendIntervalSeconds) {
                        this.activity.countdownText.setText("重发验证码");
                        this.activity.countdownText.setEnabled(true);
                        this.activity.resendRow.setEnabled(true);
                        this.activity.countdownText.setTextColor(this.activity.getResources().getColor(R.color.countdown_text_gray));
                    } else {
                        this.activity.countdownText.setText("重发验证码(" + (this.activity.resendIntervalSeconds - times) + "s)");
                    }
                } catch (Exception ignored) {
                }
            } else if (msg.what == 2) {
                this.activity.countingDown = false;
                // Cancelling and clearing the task stops further ticks, and the null check makes a
                // repeated message 2 harmless.
                if (this.activity.countdownTask != null) {
                    this.activity.countdownTask.cancel();
                    this.activity.countdownTask = null;
                }
                try {
                    this.activity.countdownText.setText("重发验证码");
                    this.activity.countdownText.setEnabled(true);
                    this.activity.resendRow.setEnabled(true);
                    this.activity.countdownText.setTextColor(this.activity.getResources().getColor(R.color.countdown_text_gray));
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }
}
