/*
 * Click handler for a row's name. When the adapter's clickable flag is true, it posts a
 * NameClickRunnable to the activity's UI thread with the position and item captured when the row
 * was bound.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

import android.view.View;

class NameClickListener implements View.OnClickListener{
	final SelectionListAdapter adapter;
	final int position;
	final SelectionItem item;
	NameClickListener(SelectionListAdapter adapter, int position, SelectionItem item){
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.clickable == true) {
			adapter.activity.runOnUiThread(new NameClickRunnable(this));
		}
	}
}
