/*
 * Click listener that finishes the report activity on any click, closing that screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {

    final SMXS_ReportActivity activity;

    ReportCloseListener(SMXS_ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
