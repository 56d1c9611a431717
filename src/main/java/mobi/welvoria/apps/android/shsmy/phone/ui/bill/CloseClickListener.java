/*
 * Closes the pay screen when the bound view is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    private final BillPayActivity activity;

    CloseClickListener(BillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
