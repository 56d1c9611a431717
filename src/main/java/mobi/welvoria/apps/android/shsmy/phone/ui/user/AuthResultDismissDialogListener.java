/*
 * Dialog button listener that closes the dialog for any button. The stored AuthResultHandler is
 * not read during the click.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class AuthResultDismissDialogListener implements DialogInterface.OnClickListener {
    final AuthResultHandler handler;

    AuthResultDismissDialogListener(AuthResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
