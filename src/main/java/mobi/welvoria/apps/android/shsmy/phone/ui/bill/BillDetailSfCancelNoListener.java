/*
 * Negative-button listener for the unsubscribe dialog; its onClick is empty, so the dialog just
 * closes and no request is sent.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

/**
 * 取消退订
 */
class BillDetailSfCancelNoListener implements android.content.DialogInterface.OnClickListener {
    private final BillDetailSfCancelClickListener listener;

    BillDetailSfCancelNoListener(BillDetailSfCancelClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
