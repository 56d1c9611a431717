/*
 * Dialog button listener that opens PersonInfoActivity from the person center for a result. The
 * center's onActivityResult gets request code 400 when the info screen closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.content.Intent;

class OpenPersonInfoDialogListener implements DialogInterface.OnClickListener {
    final PersonCenterActivity activity;

    OpenPersonInfoDialogListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //弹出信息完善
        Intent intent=new Intent(activity, PersonInfoActivity.class);
        activity.startActivityForResult(intent,400);
    }
}
