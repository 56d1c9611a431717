/*
 * Confirm handler of the unbind dialog; it starts a PayUnbindTask for the pay item it was built
 * with.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayItemInfo;

class PayUnbindConfirmListener implements DialogInterface.OnClickListener {

    final PayListActivity activity;
    final PayItemInfo payItem;

    PayUnbindConfirmListener(PayListActivity activity, PayItemInfo payItem) {
        this.activity = activity;
        this.payItem = payItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new task is made on each confirm, so execute is never called twice on the same
        // instance; any exception from starting it is ignored.
        try {
            (new PayUnbindTask(activity, payItem)).execute();
        } catch (Exception e) {

        }
    }
}
