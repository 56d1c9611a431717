/*
 * Runnable that tells its AgencyListAdapter the data changed, so the list redraws whenever it is
 * run.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

class AgencyListRefresher implements Runnable {
	final AgencyListAdapter adapter;

	AgencyListRefresher(AgencyListAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		adapter.notifyDataSetChanged();
	}
}
