/*
 * Handler for the person center that receives messages but takes no action for any code. Code 0 is
 * matched and then ignored like every other value.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

class EmptyMessageHandler extends Handler {
   final PersonCenterActivity activity;

    EmptyMessageHandler(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                break;
        }
    }
}
