/*
 * Opens BillGroupActivity with the current groupId for a result under request code 200, distinct
 * from the 1031 used by the barcode scanner on the same screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

class SubscribeGroupSelectListener implements View.OnClickListener {
    final BillSubscribeActivity activity;

    SubscribeGroupSelectListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BillGroupActivity.class);
        intent.putExtra("groupId", this.activity.groupId);
        activity.startActivityForResult(intent, 200);
    }
}
