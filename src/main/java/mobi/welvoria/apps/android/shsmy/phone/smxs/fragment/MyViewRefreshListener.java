/*
 * Handles pull-to-refresh by resetting the fragment to page 1 and clearing its loading flag, then
 * loading data in mode 300 so the fetch starts from the first page.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class MyViewRefreshListener implements OnRefreshListener {
	final MyViewFragment fragment;

	MyViewRefreshListener(MyViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.loading = false;
		
		fragment.loadData(300);
	}
}
