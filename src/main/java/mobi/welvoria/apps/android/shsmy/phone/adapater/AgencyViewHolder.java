/*
 * Holds the icon view, name view and second image view of one agency row, plus the owning adapter.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.TextView;

class AgencyViewHolder {
	ImageView iconView;
	TextView nameView;
	ImageView newOrganView;
	final AgencyListAdapter adapter;

	AgencyViewHolder(AgencyListAdapter adapter) {
		this.adapter = adapter;
	}
}
