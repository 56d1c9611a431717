/*
 * Subscribe button shown when no bill was found; calls finishWithSubscribe, exactly as
 * SubscribeOkListener does when a bill exists.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class SubscribeConfirmListener implements DialogInterface.OnClickListener {
    final BillInfoHandler owner;

    SubscribeConfirmListener(BillInfoHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finishWithSubscribe();
    }
}
