/*
 * Receives row clicks from SelectionListAdapter on the UI thread: a header click after the list
 * has scrolled to it, a name click without scrolling.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

public interface SelectionCallback {
	void onLetterSelected(int position, SelectionItem item);
	void onNameSelected(int position, SelectionItem item);
}
