/*
 * Holds the letter, name and county TextViews of an inflated row. getView stores it as the row's
 * tag and reads it back when the row is recycled.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

import android.widget.TextView;

public final class SelectionViewHolder {
	public TextView letterView;
	public TextView nameView;
	public TextView countyView;
	final SelectionListAdapter adapter;
	public SelectionViewHolder(SelectionListAdapter adapter){
		this.adapter = adapter;
	}
}
