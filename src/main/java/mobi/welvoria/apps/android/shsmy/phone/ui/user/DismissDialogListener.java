/*
 * Button callback with no body. An AlertDialog closes itself after any of its buttons is clicked,
 * so attaching this listener only closes the dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final WechatLoginClickListener activity;

    DismissDialogListener(WechatLoginClickListener clicklistener) {

        super();
        activity = clicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
