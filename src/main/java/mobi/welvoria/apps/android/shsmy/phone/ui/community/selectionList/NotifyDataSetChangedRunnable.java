/*
 * Posted by SelectionListAdapter.refresh so that notifyDataSetChanged runs on the UI thread,
 * whatever thread called refresh.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

class NotifyDataSetChangedRunnable implements Runnable{
	final SelectionListAdapter adapter;
	NotifyDataSetChangedRunnable(SelectionListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
