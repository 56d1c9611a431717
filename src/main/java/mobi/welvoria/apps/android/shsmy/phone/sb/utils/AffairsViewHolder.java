/*
 * Holds a list row's title view and delete button so a reused row needs no new view lookups.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.widget.Button;
import android.widget.TextView;

final class AffairsViewHolder
{
	TextView nameView;
	Button deleteButton;
}
