/*
 * Forwards a click on a TextItemAdapter row to the listener set through setOnItemClickListener,
 * and does nothing when none is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.adapter;

import android.view.View;

class TextItemClickListener implements View.OnClickListener {
	final TextItemAdapter owner;
	TextItemClickListener(TextItemAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.itemClickListener != null) {
			owner.itemClickListener.onClick(v);;
		}
	}

}
