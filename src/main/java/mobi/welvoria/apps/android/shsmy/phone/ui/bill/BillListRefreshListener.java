/*
 * On pull-to-refresh, rewinds the bill list to page 1 and reloads it with code 300.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class BillListRefreshListener implements OnRefreshListener {
	
	final BillListActivity activity;
	
	BillListRefreshListener(BillListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		this.activity.pageIndex = 1;
		// loading stays false until BillListHandler receives the reply.
		this.activity.loading = false;
		this.activity.loadPage(300);
	}
	
}
