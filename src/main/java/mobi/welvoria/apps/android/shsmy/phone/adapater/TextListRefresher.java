/*
 * Runnable that calls notifyDataSetChanged on the text list adapter; refresh posts it to the UI
 * thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

class TextListRefresher implements Runnable {
	final TextListAdapter adapter;

	TextListRefresher(TextListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
