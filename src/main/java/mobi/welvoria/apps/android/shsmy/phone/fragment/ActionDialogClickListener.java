/*
 * Dialog button listener that keeps the ActionFragment it was created for, passed in at
 * construction and never reassigned.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

class ActionDialogClickListener implements DialogInterface.OnClickListener {

    final ActionFragment fragment;

    ActionDialogClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
