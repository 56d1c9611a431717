/*
 * Turns worker results into UI changes on Sb_appoint_certificate: code 1 closes the loading dialog
 * and fills the views, and code 2 closes it and shows a network-failure toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息机制
 *
 */
class AppointCertificateHandler extends Handler {

    final Sb_appoint_certificate activity;

    AppointCertificateHandler(Sb_appoint_certificate activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1 and 2 are ignored, so the loading dialog stays open.
        switch (msg.what) {
            case 1:
                activity.loadingDialog.dismiss();
                activity.fillViews();
                break;
            case 2:
                activity.loadingDialog.dismiss();
                Toast.makeText(activity.context, "网络连接失败", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
