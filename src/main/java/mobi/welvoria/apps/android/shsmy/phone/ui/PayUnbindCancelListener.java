/*
 * Cancel button handler for the unbind dialog that does nothing; the dialog dismisses itself.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class PayUnbindCancelListener implements DialogInterface.OnClickListener {

    final PayListActivity activity;

    PayUnbindCancelListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
