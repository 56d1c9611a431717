/*
 * Posts an empty message to the fragment's handler and reschedules itself on that same handler, so
 * the refresh repeats every refreshInterval milliseconds.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

/**
 * 定时刷新：通知handler刷新，并在refreshInterval后再次执行。
 */
class RefreshTask implements Runnable {
	final NavigationFragment fragment;

	RefreshTask(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(0);
		fragment.handler.postDelayed(this, fragment.refreshInterval);
	}
}
