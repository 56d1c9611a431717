/*
 * Finishes the reminder screen's load. Both codes close the loading dialog: 1 then fills the views
 * with the loaded fields, and 2 shows a long network failure toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AppointRemindHandler extends Handler {

    final Sb_appoint_remind appointRemind;

    AppointRemindHandler(Sb_appoint_remind appointRemind) {
        this.appointRemind = appointRemind;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                appointRemind.loadingDialog.dismiss();
                appointRemind.fillViews();
                break;

            // AppointRemindLoader sends 2 for both an empty response and a JSON error, so this one
            // toast covers both cases.
            case 2:
                appointRemind.loadingDialog.dismiss();
                Toast.makeText(appointRemind.context, "网络连接失败", Toast.LENGTH_LONG)
                        .show();
        }

    }

}
