/*
 * Scrolls so the given row sits one pixel above the list's top edge. scrollToSection uses it when
 * the matched row starts its letter section.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

class ScrollToItemFromTopRunnable implements Runnable{
	
	final SelectionListAdapter adapter;
	final int position;
	ScrollToItemFromTopRunnable(SelectionListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void run() {
		adapter.listView.setSelectionFromTop(position, -1);
	}
	
}
