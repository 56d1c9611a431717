/*
 * On pull-to-refresh, rewinds bill history to the first page and reloads it with code 300.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class BillHistoryRefreshListener implements OnRefreshListener {
	
	final BillHistoryActivity activity;
	
	BillHistoryRefreshListener(BillHistoryActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// BillHistoryLoadThread reads pageNo for the page, so pageNo must be reset before the load
		// starts.
		this.activity.pageNo = 1;
		this.activity.loading = false;
		this.activity.loadHistoryPage(300);
	}
	
}
