/*
 * Negative button listener for the unsubscribe confirmation. It does nothing, so the dialog simply
 * closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class RefundCancelListener implements android.content.DialogInterface.OnClickListener {
    final RefundClickListener parent;

    RefundCancelListener(RefundClickListener refundclicklistener) {
        parent = refundclicklistener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
