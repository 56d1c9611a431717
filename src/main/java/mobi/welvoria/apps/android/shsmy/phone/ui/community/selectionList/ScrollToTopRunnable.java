package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

class ScrollToTopRunnable implements Runnable{
	
	final SelectionListAdapter adapter;
	ScrollToTopRunnable(SelectionListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		// Scrolls to row 0, one pixel above the top edge like the other scrolls.
		adapter.listView.setSelectionFromTop(0, -1);
	}
	
}
