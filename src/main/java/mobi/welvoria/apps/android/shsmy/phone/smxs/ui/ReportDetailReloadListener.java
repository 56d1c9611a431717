/*
 * Pull-to-refresh callback that restarts loading: it sets page back to 1, clears the loading flag
 * and calls loadPage with code 300.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class ReportDetailReloadListener implements OnRefreshListener {

    final SMXS_ReportDetailActivity activity;

    ReportDetailReloadListener(SMXS_ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loading = false;
        activity.loadPage(300);
    }
}
