/*
 * Holds one row's layout and three text views, together with the AppListAdapter that created the
 * holder.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.LinearLayout;
import android.widget.TextView;

class ListItemHolder {
	LinearLayout layout;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	
	final AppListAdapter adapter;
	
	ListItemHolder(AppListAdapter appListAdapter){
		this.adapter = appListAdapter;
	}
}
