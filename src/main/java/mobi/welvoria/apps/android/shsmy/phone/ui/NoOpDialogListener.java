/*
 * Dialog click handler that takes no action and changes no state in NewLoginActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final NewLoginActivity activity;

    NoOpDialogListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
