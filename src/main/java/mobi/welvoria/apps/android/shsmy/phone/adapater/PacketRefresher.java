/*
 * Runnable that calls notifyDataSetChanged on its PacketAdapter; PacketAdapter.refresh runs it on
 * the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

class PacketRefresher implements Runnable {
	final PacketAdapter adapter;

	PacketRefresher(PacketAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		adapter.notifyDataSetChanged();
	}
}
