/*
 * Dialog button handler whose onClick does nothing, for buttons that need no action beyond what
 * the dialog does itself.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final Sb_expandable expandable;

    NoOpDialogListener(Sb_expandable sb_expandable) {
        this.expandable = sb_expandable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
