/*
 * Hands the latest push message, held in static fields of Utils, to MainActivity.handleAction;
 * nothing happens while no message id is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.push.Utils;

class PushMessageRunnable implements Runnable {
    final MainActivity activity;

    PushMessageRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        String msgid = Utils.PUSH_MSG_ID;
        String title = Utils.PUSH_MSG_TITLE;
        String url = Utils.PUSH_MSG_URL;
        String content = Utils.PUSH_MSG_MESSAGE;
        String appid = Utils.PUSH_MSG_APPID;
        // Only msgid is checked, so title, content, url and appid may still be null.
        if (msgid != null) activity.handleAction(msgid, title, content, url, appid);
    }
}
