/*
 * Caches the title, content, time and icon views of one message row so MessageAdapter can reuse
 * them.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	public TextView titleView;
	public TextView contentView;
	public TextView timeView;
	public ImageView iconView;
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
