/*
 * Asks for the next page when the list wants more, clearing the loading gate first so that
 * loadData accepts the call.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class AroundLoadMoreListener implements LoadMoreListener {
    final AroudViewFragment fragment;

    AroundLoadMoreListener(AroudViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loading = false;
        fragment.loadData(200);
    }
}
