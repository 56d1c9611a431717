/*
 * Scrolls the list so the clicked row sits one pixel above the top edge. It then calls
 * onLetterSelected, but only if a SelectionCallback is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

class LetterClickRunnable implements Runnable{
	final LetterClickListener listener;
	LetterClickRunnable(LetterClickListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.adapter.listView.setSelectionFromTop(listener.position, -1);
		if (listener.adapter.listener != null) {
			listener.adapter.listener.onLetterSelected(listener.position, listener.item);
		}
	}
}
