/*
 * Passes row clicks to BillListAdapter's current itemClickListener. The listener is read at click
 * time, so a listener set later still applies; a null listener makes clicks no-ops.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.view.View;

class BillListClickForwarder implements View.OnClickListener {
	final BillListAdapter adapter;

	BillListClickForwarder(BillListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onClick(v);
		}
	}
}
