package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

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
