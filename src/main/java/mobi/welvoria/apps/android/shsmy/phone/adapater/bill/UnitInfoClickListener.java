/*
 * Moves the single selection in UnitInfoAdapter. It clears every unit's checked flag, checks the
 * unit tagged on the clicked row, redraws the list, and only then calls the outer listener, which
 * therefore sees the new state.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;

class UnitInfoClickListener implements View.OnClickListener {
	final UnitInfoAdapter adapter;

	UnitInfoClickListener(UnitInfoAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.units.size(); ++i) {
			adapter.units.get(i).setChecked(false);
		}
		UnitInfo po = (UnitInfo) v.getTag();
		po.setChecked(true);
		adapter.notifyDataSetChanged();
		
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onClick(v);
		}
	}
}
