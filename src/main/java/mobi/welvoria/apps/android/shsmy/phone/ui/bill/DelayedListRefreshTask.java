package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

class DelayedListRefreshTask implements Runnable {

	final BillListActivity activity;
	final boolean delay;
	
	DelayedListRefreshTask(BillListActivity activity, boolean delay) {
		super();
		this.activity = activity;
		this.delay = delay;
	}
	
	@Override
	public void run() {
		// The rows and the bill screens name each account's company from the cached paying units.
		if (BillingService.getInstance().getCachedUnitLists() == null)
			BillingService.getInstance().fetchUnitLists();
		// Both branches load with code 100; delay adds a one-second pause first, cut short on
		// interrupt.
		if (this.delay) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {}
			this.activity.loadPage(100);
		} else {
			this.activity.loadPage(100);
		}
	}
	
}
