/*
 * Caches the title, content and icon views of one detail row.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.TextView;

class UserAuthDetailViewHolder {
	public TextView titleView;
	public TextView contentView;
	public ImageView iconView;
}
