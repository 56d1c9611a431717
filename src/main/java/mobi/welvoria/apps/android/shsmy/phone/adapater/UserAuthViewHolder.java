/*
 * Caches the title and icon views of one auth row along with the UserAuthAdapter that created it.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.TextView;

class UserAuthViewHolder {
	public TextView titleView;
	public ImageView iconView;
	
	final UserAuthAdapter adapter;
	
	UserAuthViewHolder(UserAuthAdapter userAuthAdapter){
		this.adapter = userAuthAdapter;
	}
}
