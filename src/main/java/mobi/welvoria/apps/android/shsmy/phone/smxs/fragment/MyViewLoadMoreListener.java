/*
 * Handles a load-more request by clearing the fragment's loading flag and then asking it to load
 * data in mode 200.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class MyViewLoadMoreListener implements LoadMoreListener {
	final MyViewFragment fragment;

	MyViewLoadMoreListener(MyViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.loading = false;
		fragment.loadData(200);
	}
}
