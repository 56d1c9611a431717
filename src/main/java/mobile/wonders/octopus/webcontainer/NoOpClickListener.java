/*
 * Dialog button listener whose click handler does nothing, so the dialog's own default handling is
 * the only effect of the press.
 */
package mobile.wonders.octopus.webcontainer;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final WondersWebContainer container;

    NoOpClickListener(WondersWebContainer wondersWebContainer) {
        this.container = wondersWebContainer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
