/*
 * Pull-to-refresh starts again from page 1 and clears the loading gate before asking for a reset
 * load, which clears the list once the data returns.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class AroundRefreshListener implements OnRefreshListener {
    final AroudViewFragment fragment;

    AroundRefreshListener(AroudViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loading = false;
        fragment.loadData(300);
    }
}
