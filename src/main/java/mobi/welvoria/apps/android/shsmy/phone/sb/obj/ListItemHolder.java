package mobi.welvoria.apps.android.shsmy.phone.sb.obj;

import android.widget.TextView;

/**
 * Cached title view of one list row, kept in the row's tag.
 */
public class ListItemHolder {
	public TextView titleView;
}
