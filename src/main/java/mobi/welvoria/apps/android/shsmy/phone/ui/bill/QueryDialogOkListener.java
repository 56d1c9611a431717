/*
 * OK button of the repeated no-bill notice from ConfirmQueryListener; it changes no state, so the
 * dialog just closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class QueryDialogOkListener implements DialogInterface.OnClickListener {
    final ConfirmQueryListener owner;

    QueryDialogOkListener(ConfirmQueryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
