/*
 * Opens the report detail screen for a tapped list item and passes the report id as the "eventId"
 * extra.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXS_ReportDetailActivity;

class AroundItemClickListener implements View.OnClickListener {
    final AroudViewFragment fragment;

    AroundItemClickListener(AroudViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold a TaskReport with a non-null report id, or the cast or toString
        // throws.
        TaskReport info = (TaskReport) v.getTag();
        Intent intent = new Intent(fragment.getActivity(), SMXS_ReportDetailActivity.class);
        intent.putExtra("eventId", info.getReportId().toString());
        fragment.startActivity(intent);
    }
}
