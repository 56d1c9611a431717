/*
 * Runs a CAS logout with the activity's context and ticket on a background thread. Once that call
 * returns, it sends a message with code 0 to the handler it was given, so the handler runs only
 * after the logout call has finished.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class HandlerNotifyThread extends Thread {
    final PersonCenterActivity activity;
    final Handler handler;

    HandlerNotifyThread(PersonCenterActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        AccountApi.getInstance().casLogout(activity.context, activity.ticket);
        android.os.Message message = new android.os.Message();
        message.what = 0;
        handler.sendMessage(message);
    }
}
