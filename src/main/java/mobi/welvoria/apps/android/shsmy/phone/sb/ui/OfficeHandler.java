/*
 * Applies the office loader's outcome on the UI thread. Message 1 closes the dialog, builds the
 * list adapter and binds the buttons. Message 2 closes the dialog and reports a timeout. Message 3
 * builds the adapter, closes the dialog and reports that no office matched.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class OfficeHandler extends Handler {

    final Sb_workingoffice workingOffice;

    OfficeHandler(Sb_workingoffice workingOffice) {
        this.workingOffice = workingOffice;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:

                workingOffice.progressDialog.dismiss();
                workingOffice.setupAdapter();
                workingOffice.bindButtonClick();

                break;

            case 2:

                workingOffice.progressDialog.dismiss();
                Toast.makeText(workingOffice.context, "网络连接超时", Toast.LENGTH_LONG)
                        .show();
                break;

            case 3:

                // The adapter is rebuilt even when nothing matched, so it uses the lists the
                // loader just reset to empty.
                workingOffice.setupAdapter();
                workingOffice.progressDialog.dismiss();
                Toast.makeText(workingOffice.context, "未找到符合条件的办事机构",
                        Toast.LENGTH_LONG).show();
        }
    }

}
