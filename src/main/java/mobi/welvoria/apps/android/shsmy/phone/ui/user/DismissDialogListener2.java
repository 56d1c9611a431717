package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final AuthResultHandler handler;

    DismissDialogListener2(AuthResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
