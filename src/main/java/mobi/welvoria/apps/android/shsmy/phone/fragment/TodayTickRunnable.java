/*
 * Runnable that sends one message with what 100, the auto-flip tick code, to the
 * TodayViewFragment's handler each time it runs.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

class TodayTickRunnable implements Runnable {

    final TodayViewFragment fragment;

    TodayTickRunnable(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 100;
        fragment.handler.sendMessage(msg);
    }
}
