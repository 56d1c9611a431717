/*
 * Optionally waits one second, then starts a category reload and refreshes the question list. The
 * sleep blocks whichever thread runs this, and an interrupt just cuts it short.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

class AskRefreshRunnable implements Runnable {
	final AskFragment fragment;
	final boolean delayed;

	AskRefreshRunnable(AskFragment askFragment, boolean paramBoolean) {
		super();
		this.fragment = askFragment;
		this.delayed = paramBoolean;
	}

	public void run() {
		if (this.delayed) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException localInterruptedException) {
			}

		}

		new LoadCategoriesTask(this.fragment).execute(new Void[0]);

		this.fragment.questionListView.refresh();
	}
}
