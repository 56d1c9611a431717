/*
 * Public holder for one list row's icon, title and subtitle views.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.obj;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
}
