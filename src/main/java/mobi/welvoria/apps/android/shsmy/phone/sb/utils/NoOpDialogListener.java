/*
 * Dialog button listener with an empty body; the dialog still closes after the click.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener() {
    }
    public void onClick(final DialogInterface dialogInterface, final int i) {
    }
}
