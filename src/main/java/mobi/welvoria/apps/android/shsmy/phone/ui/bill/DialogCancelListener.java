/*
 * A dialog button listener for the pay screen whose onClick runs no code, and the activity field
 * is never read.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{
    private final BillPayActivity activity;

    DialogCancelListener(BillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
