/*
 * Scrolls to a matched row that is not the first in its letter section, leaving about 35 dp of
 * space above it instead of pinning it to the edge.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

import android.util.DisplayMetrics;

class ScrollToItemWithOffsetRunnable implements Runnable{
	
	final SelectionListAdapter adapter;
	final int position;
	ScrollToItemWithOffsetRunnable(SelectionListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void run() {
		DisplayMetrics metrics = new DisplayMetrics();
		adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;
		// The dp value becomes pixels through the display density. At density 2.0 the offset is
		// -1+70 = 69 px; at 1.5 it is 51.5, cast down to 51.
		adapter.listView.setSelectionFromTop(position, (int)(-1+35*density));
	}
	
}
