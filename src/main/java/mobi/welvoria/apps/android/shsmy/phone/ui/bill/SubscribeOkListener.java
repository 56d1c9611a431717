/*
 * Subscribe button shown when a bill exists; calls finishWithSubscribe on the confirm activity,
 * like SubscribeConfirmListener does in the no-bill case.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class SubscribeOkListener implements DialogInterface.OnClickListener {
    final BillInfoHandler owner;

    SubscribeOkListener(BillInfoHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finishWithSubscribe();
    }
}
