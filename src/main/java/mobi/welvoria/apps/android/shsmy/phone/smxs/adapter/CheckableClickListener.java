/*
 * Handles a tap on a CheckableItemAdapter row by reading the row's QueryState from the view tag.
 * It flips that item's loading flag in multi-select mode, or else makes it the only flagged item,
 * then redraws the list and forwards the click to the adapter's listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.adapter;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.QueryState;

class CheckableClickListener implements View.OnClickListener {
	final CheckableItemAdapter owner;
	CheckableClickListener(CheckableItemAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// 单选与多选
		QueryState itemData = (QueryState)v.getTag();
		if(owner.multiSelect) {
			itemData.setLoading(!itemData.isLoading());
		} else {
			for(int i=0; i<owner.items.size(); i++) {
				QueryState state = owner.items.get(i);
				state.setLoading(false);
			}
			itemData.setLoading(true);
		}
		owner.notifyDataSetChanged();
		if(owner.itemClickListener != null) {
			owner.itemClickListener.onClick(v);;
		}
	}

}
