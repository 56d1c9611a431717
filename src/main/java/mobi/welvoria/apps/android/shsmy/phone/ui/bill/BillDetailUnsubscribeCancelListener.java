/*
 * Negative button of the unsubscribe confirmation; the click changes no state and makes no call,
 * so the dialog simply closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class BillDetailUnsubscribeCancelListener implements DialogInterface.OnClickListener {
    final UnsubscribeListener owner;

    BillDetailUnsubscribeCancelListener(UnsubscribeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
