/*
 * On message 1, clears the web view's back history and loads the not-found page, so back
 * navigation cannot return to earlier pages. Other codes do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;

class AppointHandler extends Handler {

    final Sb_appointment appointment;

    AppointHandler(Sb_appointment appointment) {
        this.appointment = appointment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                appointment.webView.clearHistory(); // 清除所有记录
                appointment.webView.loadUrl(Sb_appointment.notFoundUrl);
        }

    }

}
