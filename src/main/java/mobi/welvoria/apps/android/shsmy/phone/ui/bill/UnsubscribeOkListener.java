/*
 * Confirm button of the unsubscribe dialog; reaches the detail activity through its owner listener
 * and calls loadBill with that activity's account and billId.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class UnsubscribeOkListener implements DialogInterface.OnClickListener {
    final UnsubscribeListener owner;

    UnsubscribeOkListener(UnsubscribeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.loadBill(this.owner.activity.account, this.owner.activity.billId);
    }
}
