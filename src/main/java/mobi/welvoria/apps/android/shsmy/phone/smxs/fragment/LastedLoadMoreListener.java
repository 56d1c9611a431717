/*
 * Asks for the next page of latest tasks, clearing the loading gate first so that loadData starts
 * a thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class LastedLoadMoreListener implements LoadMoreListener {
    final LastedViewFragment fragment;

    LastedLoadMoreListener(LastedViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loading = false;
        fragment.loadData(200);
    }
}
