/*
 * Dialog button listener that finishes the handler's activity; BillDetailRqLoadHandler attaches it
 * to the no-detail dialog it shows when its account is empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class BillDetailRqFinishClickListener implements android.content.DialogInterface.OnClickListener {
    private final BillDetailRqLoadHandler handler;

    BillDetailRqFinishClickListener(BillDetailRqLoadHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.handler.activity.finish();
    }
}
