/*
 * Click listener that closes BillDetail_SFActivity with finish, setting no result of its own.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BillDetailSfCloseListener implements View.OnClickListener {
    private final BillDetail_SFActivity activity;

    BillDetailSfCloseListener(BillDetail_SFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
