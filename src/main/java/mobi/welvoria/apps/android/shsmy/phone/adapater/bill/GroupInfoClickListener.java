/*
 * Keeps a single selection in GroupInfoAdapter. It clears every group's checked flag, checks the
 * group tagged on the clicked row, redraws the list, and only then notifies the outer listener,
 * which therefore sees the updated state.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.GroupInfo;

class GroupInfoClickListener implements View.OnClickListener {
	final GroupInfoAdapter adapter;

	GroupInfoClickListener(GroupInfoAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.groups.size(); ++i) {
			adapter.groups.get(i).setChecked(false);
		}
		GroupInfo po = (GroupInfo) v.getTag();
		po.setChecked(true);
		adapter.notifyDataSetChanged();

		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onClick(v);
		}
	}
}
