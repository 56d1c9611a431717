/*
 * A dialog button listener for the pay screen whose onClick is empty, so a click changes no state
 * here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{
    private final BillPayActivity activity;

    DialogDismissListener(BillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
