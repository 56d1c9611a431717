/*
 * Runnable that calls notifyDataSetChanged on the notice adapter; refresh posts it to the UI
 * thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

class NoticeListRefresher implements Runnable {
	final NoticeListAdapter adapter;

	NoticeListRefresher(NoticeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
