/*
 * Passes row long clicks to BillListAdapter's itemLongClickListener as a plain click. It returns
 * true even without a listener, marking the long click as consumed.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.view.View;

class BillListLongClickForwarder implements View.OnLongClickListener {
	final BillListAdapter adapter;

	BillListLongClickForwarder(BillListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.itemLongClickListener != null) {
			adapter.itemLongClickListener.onClick(v);
		}

		return true;
	}
}
