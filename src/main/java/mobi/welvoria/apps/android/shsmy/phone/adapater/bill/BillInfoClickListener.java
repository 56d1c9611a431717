/*
 * Handles clicks on BillInfoAdapter rows. For a tagged item whose status is "00", it unchecks
 * every item, checks the clicked one, redraws the list and forwards the click to the outer
 * listener; other statuses are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class BillInfoClickListener implements View.OnClickListener {
	final BillInfoAdapter adapter;

	BillInfoClickListener(BillInfoAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		BillInfo po = (BillInfo) v.getTag();
		String status = po.getDetailStatus();
		if ("00".equalsIgnoreCase(status)) {
			for (int i = 0; i < adapter.items.size(); ++i) {
				adapter.items.get(i).setChecked(false);
			}
			po.setChecked(true);
			adapter.notifyDataSetChanged();

			if (adapter.itemClickListener != null) {
				adapter.itemClickListener.onClick(v);
			}
		}
	}
}
