/*
 * Positive-button listener for the unsubscribe dialog; it calls the activity's fetchDetail with
 * the activity's current account and billId, both set by BillDetailSfLoadHandler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

/**
 * 确认退订
 */
class BillDetailSfCancelYesListener implements android.content.DialogInterface.OnClickListener {
    private final BillDetailSfCancelClickListener listener;

    BillDetailSfCancelYesListener(BillDetailSfCancelClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.listener.activity.fetchDetail(this.listener.activity.account, this.listener.activity.billId);
    }
}
