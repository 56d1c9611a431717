/*
 * Starts the first bill-history load with code 100, optionally after a one-second pause.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

class DelayedRefreshTask implements Runnable {
	
	final BillHistoryActivity activity;
	final boolean delay;
	
	DelayedRefreshTask(BillHistoryActivity activity, boolean delay) {
		super();
		this.activity = activity;
		this.delay = delay;
	}
	
	@Override
	public void run() {
		if (this.delay) {
			try {
				// The sleep blocks whichever thread runs this task. An interrupt only cuts the
				// pause short, and the load still happens.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {}
			this.activity.loadHistoryPage(100);
		} else {
			this.activity.loadHistoryPage(100);
		}
	}
	
}
