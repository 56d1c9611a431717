/*
 * Cancel button shown when no bill was found: sets loading but clears submitting, so the next
 * query tap shows the no-bill notice instead of searching.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class SubscribeLaterListener implements DialogInterface.OnClickListener {
    final BillInfoHandler owner;

    SubscribeLaterListener(BillInfoHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.loading = true;
        this.owner.activity.submitting = false;
    }
}
