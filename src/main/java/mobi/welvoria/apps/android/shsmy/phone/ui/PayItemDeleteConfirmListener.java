/*
 * Confirm handler bound to one pay item; on click it calls the activity's payByAlipay with that
 * item.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayItemInfo;

class PayItemDeleteConfirmListener implements DialogInterface.OnClickListener {

    final PayListActivity activity;
    final PayItemInfo payItem;

    PayItemDeleteConfirmListener(PayListActivity activity, PayItemInfo payItem) {
        this.activity = activity;
        this.payItem = payItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Any exception from starting the payment is caught and ignored, so the dialog closes
            // with no message to the user.
            activity.payByAlipay(payItem);
        } catch (Exception e) {

        }
    }
}
