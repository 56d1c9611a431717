/*
 * Positive button of AuthResultHandler's failure dialog. It closes the dialog and finishes the
 * activity reached through the handler, without setting a result.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener {
    final AuthResultHandler handler;

    ConfirmExitListener(AuthResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.activity.finish();
    }
}
