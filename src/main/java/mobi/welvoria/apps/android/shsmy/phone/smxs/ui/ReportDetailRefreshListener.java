/*
 * Load-more callback that clears the activity's loading flag and calls loadPage with code 200. It
 * leaves page unchanged, unlike the reload listener, which resets it to 1.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class ReportDetailRefreshListener implements LoadMoreListener {

    final SMXS_ReportDetailActivity activity;

    ReportDetailRefreshListener(SMXS_ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loading = false;
        activity.loadPage(200);
    }
}
