package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

/**
 * Handles a dialog button by doing nothing, so pressing the button only closes the dialog; the
 * stored fragment is never read.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

    final MyPortalFragment fragment;

    NoOpDialogListener(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
