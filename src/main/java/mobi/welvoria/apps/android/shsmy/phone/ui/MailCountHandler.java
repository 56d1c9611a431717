/*
 * On any message, shows the mailnum value from the activity's paramMap followed by a new-mail
 * suffix in mailCountText.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

class MailCountHandler extends Handler {
    final PersonCenterActivity activity;

    MailCountHandler(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.paramMap != null) {
            // A missing mailnum key makes toString throw, and the empty catch then leaves the
            // label unchanged. A null paramMap leaves it unchanged as well.
            try {
                activity.mailCountText.setText(activity.paramMap.get("mailnum").toString() + "封新邮件");
            } catch (Exception e) {
            }
        }
    }
}
