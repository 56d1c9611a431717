/*
 * Calls notifyDataSetChanged on its AppListAdapter each time it runs, so a refresh can be passed
 * around as a Runnable.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

class NotifyRunnable implements Runnable {
	final AppListAdapter adapter;
	
	NotifyRunnable(AppListAdapter appListAdapter){
		this.adapter = appListAdapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}

}
