/*
 * Dialog button listener for the person center whose click does nothing; any dismissal comes from
 * the dialog itself.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class PersonCenterNoOpDialogListener implements DialogInterface.OnClickListener {
    final PersonCenterActivity activity;

    PersonCenterNoOpDialogListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // NO-OP
    }
}
