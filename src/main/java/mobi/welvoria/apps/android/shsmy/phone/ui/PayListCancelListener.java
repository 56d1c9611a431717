/*
 * Dialog button handler that does nothing; pressing the button only lets the AlertDialog dismiss
 * itself.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.DialogInterface;

class PayListCancelListener implements DialogInterface.OnClickListener {

    final Activity activity;

    PayListCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
