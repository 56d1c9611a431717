/*
 * Shows the text carried by a message with code 1 as a long toast on PersonAdviseActivity and then
 * empties its advice input. Other message codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class AdviseMessageHandler extends Handler {
    final PersonAdviseActivity activity;

    AdviseMessageHandler(PersonAdviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The message object must be a String or the cast throws. A null or empty string
                // skips both the toast and the clearing, so the user's input is kept.
                String msgStr = (String) msg.obj;
                if (msgStr != null && msgStr.length() > 0) {
                    SingleToastUtil.makeToast(activity, msgStr, Toast.LENGTH_LONG).show();
                    activity.adviseInput.setText("");
                }
                break;
        }
    }
}
