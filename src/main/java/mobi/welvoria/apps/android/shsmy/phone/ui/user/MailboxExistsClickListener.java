/*
 * Handles the button of the mailbox-already-registered dialog; onClick does nothing, and the
 * dialog closes on its own after the click.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;

class MailboxExistsClickListener implements DialogInterface.OnClickListener {
    final UserMailboxOpenTask task;

    MailboxExistsClickListener(UserMailboxOpenTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
