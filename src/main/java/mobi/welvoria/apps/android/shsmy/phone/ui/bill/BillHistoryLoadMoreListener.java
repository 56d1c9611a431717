/*
 * Requests the next bill-history page with code 200 when the list view asks for more.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class BillHistoryLoadMoreListener implements LoadMoreListener {
	
	final BillHistoryActivity activity;
	
	BillHistoryLoadMoreListener(BillHistoryActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		// loading stays false until BillHistoryHandler receives the reply and sets it true again.
		this.activity.loading = false;
		this.activity.loadHistoryPage(200);
	}
	
}
