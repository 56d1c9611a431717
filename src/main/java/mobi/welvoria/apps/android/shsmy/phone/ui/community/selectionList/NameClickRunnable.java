/*
 * Passes a name click to onNameSelected. Unlike a letter click it does not scroll, and it does
 * nothing when no callback is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

class NameClickRunnable implements Runnable{
	final NameClickListener listener;
	NameClickRunnable(NameClickListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		if (listener.adapter.listener != null) {
			listener.adapter.listener.onNameSelected(listener.position, listener.item);
		}
	}
}
