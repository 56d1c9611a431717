/*
 * Holds the icon, arrow and four text views of one list row, tied to its WorkingOfficeAdapter.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{

	private final WorkingOfficeAdapter adapter;
	ImageView icon;
	ImageView arrow;
	TextView title;
	TextView subtitle;
	TextView time;
	TextView status;
	ViewHolder(final WorkingOfficeAdapter adapter) {
		super();
		this.adapter = adapter;
	}



}
