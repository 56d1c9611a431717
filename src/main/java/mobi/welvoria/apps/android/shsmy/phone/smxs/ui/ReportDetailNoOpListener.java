/*
 * Click listener whose onClick does nothing, whatever view it is attached to.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class ReportDetailNoOpListener implements View.OnClickListener {

    final SMXS_ReportDetailActivity activity;

    ReportDetailNoOpListener(SMXS_ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
