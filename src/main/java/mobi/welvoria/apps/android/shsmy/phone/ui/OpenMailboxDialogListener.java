/*
 * Dialog button listener that opens OpenUserMailboxActivity from the person center and waits for
 * its result. The center's onActivityResult receives request code 600 when that screen returns.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.content.Intent;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.OpenUserMailboxActivity;

class OpenMailboxDialogListener implements DialogInterface.OnClickListener {
    final PersonCenterActivity activity;

    OpenMailboxDialogListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent=new Intent(activity, OpenUserMailboxActivity.class);
        activity.startActivityForResult(intent, 600);
    }
}
