/*
 * Click listener that finishes the report detail activity on any click, closing that screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class ReportDetailCloseListener implements View.OnClickListener {

    final SMXS_ReportDetailActivity activity;

    ReportDetailCloseListener(SMXS_ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
