/*
 * Closes the subscribe screen when the bound view is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class CloseSubscribeListener implements View.OnClickListener{
    private final BillSubscribeActivity activity;

    CloseSubscribeListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
