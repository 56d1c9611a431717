/*
 * Positive-button handler for the already-registered dialog. It passes the phone and password
 * captured by PhoneExistHandler, plus the server's result map, to the activity's
 * finishWithCredentials.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

import java.util.Map;

class GoLoginDialogListener implements DialogInterface.OnClickListener {
    final PhoneExistHandler parent;
    final Map result;

    GoLoginDialogListener(PhoneExistHandler parent, Map result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.activity.finishWithCredentials(this.parent.phone, this.parent.password, this.result);
    }
}
