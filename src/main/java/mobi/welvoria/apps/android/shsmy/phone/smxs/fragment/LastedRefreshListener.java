/*
 * Pull-to-refresh sets the page back to 1 and clears the gate before a reset load, whose result
 * replaces the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class LastedRefreshListener implements OnRefreshListener {
    final LastedViewFragment fragment;

    LastedRefreshListener(LastedViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loading = false;
        fragment.loadData(300);
    }
}
