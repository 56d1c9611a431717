/*
 * Maps each of three switches to a "1" or "0" field on the activity and starts the matching
 * SetRemind thread, which sends that value to the server.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.widget.CompoundButton;

import mobi.welvoria.apps.android.shsmy.phone.R;

class RemindSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PersonMessageActivity activity;

    RemindSwitchListener(PersonMessageActivity targetActivity) {
        activity = targetActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewid = buttonView.getId();

        // Each branch sets its field before starting the thread, because the thread and
        // RemindResultHandler both read the value from the activity. Example: turning
        // chatRemindSwitch off sets messageContent to "0", and SetRemind2Thread then sends type
        // "2" with "0".
        if (viewid == R.id.pushRemindSwitch) {
            if (isChecked) {
                activity.messageTitle = "1";
            } else {
                activity.messageTitle = "0";
            }
            Thread t = new SetRemind1Thread(this);
            t.start();
        } else if (viewid == R.id.chatRemindSwitch) {
            if (isChecked) {
                activity.messageContent = "1";
            } else {
                activity.messageContent = "0";
            }
            Thread t = new SetRemind2Thread(this);
            t.start();
        } else if (viewid == R.id.defaultSwitch) {
            if (isChecked) {
                activity.messageTime = "1";
            } else {
                activity.messageTime = "0";
            }
            Thread t = new SetRemind3Thread(this);
            t.start();
        }
    }
}
