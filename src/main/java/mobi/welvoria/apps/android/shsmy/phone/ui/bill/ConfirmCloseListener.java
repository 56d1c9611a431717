/*
 * Close button on the confirm screen; a click finishes BillConfirmActivity and does nothing else.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {
    final BillConfirmActivity activity;

    ConfirmCloseListener(BillConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
