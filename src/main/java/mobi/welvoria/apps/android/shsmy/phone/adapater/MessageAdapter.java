/*
 * Shows push messages, one row each with a title, content, a time and an icon. The list given to
 * the constructor is kept by reference rather than copied, so changes the caller makes to it show
 * after the adapter is notified. That list must not be null, because getCount reads its size.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.xg.model.PushMessage;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class MessageAdapter extends BaseAdapter {
	/**
	 * Shared with the caller; the adapter never copies it.
	 */
	private List<PushMessage> messages;
	private Context context;

	public MessageAdapter(Context context,
			List<PushMessage> messages) {
		this.context = context;
		this.messages = messages;
	}

	public int getCount() {
		return this.messages.size();
	}

	public Object getItem(int position) {
		return this.messages.get(position);
	}

	/**
	 * The position doubles as the row id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		MessageViewHolder holder = null;

		// The first use of a row view inflates it and stores a holder as its tag; recycled views
		// reuse that holder.
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.item_msg_list,
					null);
			holder = new MessageViewHolder(this);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.title));
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.content));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.time));
			holder.iconView = ((ImageView) convertView
					.findViewById(R.id.imageView_redCircle));
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		holder.titleView.setText(this.messages
				.get(position).getTitle());
		holder.contentView.setText(this.messages
				.get(position).getContent());
		holder.timeView.setText(this.messages
				.get(position).getTime());

		String status = this.messages.get(position).getStatus();
		// Only the exact string "false" hides the icon, and null or any other value shows it.
		// INVISIBLE keeps the icon's space so the row does not shift.
		// Both branches are needed because rows are recycled.
		if ((status != null) && (status.equals("false")))
			holder.iconView.setVisibility(View.INVISIBLE);
		else
			holder.iconView.setVisibility(View.VISIBLE);
		return convertView;
	}
}
