/*
 * Caches one packet row's date and info text views so PacketAdapter can reuse them.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.TextView;

class PacketViewHolder {
	TextView rewardDateView;
	TextView rewardInfoView;
	final PacketAdapter adapter;

	PacketViewHolder(PacketAdapter adapter) {
		this.adapter = adapter;
	}
}
