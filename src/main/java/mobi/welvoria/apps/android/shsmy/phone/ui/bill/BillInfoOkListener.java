/*
 * OK button of the no-bill notice; it changes no state, so pressing it only closes the dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class BillInfoOkListener implements DialogInterface.OnClickListener {
    final BillInfoHandler owner;

    BillInfoOkListener(BillInfoHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
