/*
 * Does the same scroll as ScrollToItemFromTopRunnable. scrollToSection posts it for a
 * single-letter query, aiming at the first row in that letter.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

class ScrollToItemRunnable implements Runnable{
	
	final SelectionListAdapter adapter;
	final int position;
	ScrollToItemRunnable(SelectionListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void run() {
		adapter.listView.setSelectionFromTop(position, -1);
	}
	
}
