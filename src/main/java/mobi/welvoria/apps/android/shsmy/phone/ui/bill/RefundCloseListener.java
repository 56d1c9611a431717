/*
 * Click listener that closes the BillDetail_RQActivity it was given.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class RefundCloseListener implements android.view.View.OnClickListener {
    final BillDetail_RQActivity activity;

    RefundCloseListener(BillDetail_RQActivity billdetailrqactivity) {
        activity = billdetailrqactivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
