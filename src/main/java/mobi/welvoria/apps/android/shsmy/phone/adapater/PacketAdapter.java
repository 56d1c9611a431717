/*
 * Lists packet records; each row shows a reward date and reward info. The constructor adds the
 * given list's elements and treats null as empty. After that, the public packets list is the only
 * store, and refresh redraws by posting PacketRefresher to the activity's UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.PacketInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class PacketAdapter extends BaseAdapter {
	/**
	 * Public, so callers may change it directly and then call refresh.
	 */
	public List<PacketInfo> packets = new ArrayList<PacketInfo>();
	private Activity activity;

	public PacketAdapter(Activity activity,
			List<PacketInfo> list) {
		this.activity = activity;
		this.packets.clear();
		if (list != null)
			this.packets.addAll(list);
	}

	public PacketInfo getPacket(int position) {
		return this.packets.get(position);
	}

	public int getCount() {
		return this.packets.size();
	}

	public Object getItem(int position) {
		return getPacket(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		PacketViewHolder holder = null;

		// A fresh view is inflated and its two text views are looked up once; recycled views reuse
		// the holder in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_packet_list,
					null);
			holder = new PacketViewHolder(this);
			holder.rewardDateView = ((TextView) convertView
					.findViewById(R.id.txtDate));
			holder.rewardInfoView = ((TextView) convertView
					.findViewById(R.id.txtPacket));
			convertView.setTag(holder);
		} else {
			holder = (PacketViewHolder) convertView.getTag();
		}

		holder.rewardDateView.setText(this.packets
				.get(position).getRewardDate());
		holder.rewardInfoView.setText(this.packets
				.get(position).getRewardInfo());
		return convertView;
	}

	/**
	 * Posts the redraw to the UI thread, where notifyDataSetChanged has to run to update the list
	 * view.
	 */
	public void refresh() {
		this.activity.runOnUiThread(new PacketRefresher(this));
	}
}
