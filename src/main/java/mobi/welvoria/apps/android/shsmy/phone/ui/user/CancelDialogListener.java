/*
 * Negative-button handler for the already-registered dialog; it does nothing, so the dialog closes
 * and the user stays on the form.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PhoneExistHandler parent;

    CancelDialogListener(PhoneExistHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
