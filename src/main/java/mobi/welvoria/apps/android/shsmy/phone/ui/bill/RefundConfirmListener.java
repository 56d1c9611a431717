/*
 * Confirm button listener for the unsubscribe dialog. It starts the activity's request.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class RefundConfirmListener implements android.content.DialogInterface.OnClickListener {
    final RefundClickListener parent;

    RefundConfirmListener(RefundClickListener refundclicklistener) {
        parent = refundclicklistener;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Passes the activity's current account and billId, read at the time of the tap.
        parent.activity.loadRecord(parent.activity.account, parent.activity.billId);
    }
}
