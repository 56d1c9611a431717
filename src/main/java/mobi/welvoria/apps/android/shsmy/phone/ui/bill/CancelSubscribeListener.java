/*
 * Cancel button shown when a bill exists: sets both loading and submitting, so the next query tap
 * in ConfirmQueryListener calls finishWithNext instead of searching again.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class CancelSubscribeListener implements DialogInterface.OnClickListener {
    final BillInfoHandler owner;

    CancelSubscribeListener(BillInfoHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.loading = true;
        this.owner.activity.submitting = true;
    }
}
