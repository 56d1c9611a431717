/*
 * Finishes a list load on the handler's thread: message 1 redraws the list and closes the loading
 * dialog, and any other code is ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;

class Appoint1Handler extends Handler {

    final Sb_appointment1 appointment1;

    Appoint1Handler(Sb_appointment1 appointment1) {
        this.appointment1 = appointment1;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                // Appoint1ListLoader sends 1 after rebuilding the lists, whether or not the fetch
                // succeeded.
                appointment1.refreshList(); // 刷新ListView视图
                appointment1.loadingDialog.dismiss();
                break;
        }

    }

}
