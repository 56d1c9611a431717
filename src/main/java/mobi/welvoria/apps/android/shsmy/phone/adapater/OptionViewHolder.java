/*
 * Holds the title, subtitle and icon views of one option row, plus the owning adapter.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.TextView;

class OptionViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView iconView;
	final OptionListAdapter adapter;

	OptionViewHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}
}
