/*
 * Toggles an entry's expanded flag when its toggle button is clicked, reading the entry from the
 * button's tag. It first sets the adapter's last-bound row views from the flag's current value.
 * Then it flips the flag and calls notifyDataSetChanged, so getView redraws the rows from the new
 * value.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;

class SsdtToggleClickListener implements View.OnClickListener {
	final SsdtInfoAdapter adapter;

	SsdtToggleClickListener(SsdtInfoAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		SSDTInfo info = (SSDTInfo) view.getTag();
		if (info.isExpanded()) {

			this.adapter.subtitleView.setVisibility(View.GONE);

			this.adapter.toggleView.setText("收起");
			this.adapter.origTextView.setVisibility(View.VISIBLE);
		} else {

			this.adapter.subtitleView.setVisibility(View.VISIBLE);

			this.adapter.toggleView.setText("展开");
			this.adapter.origTextView.setVisibility(View.GONE);
		}

		info.setExpanded(!info.isExpanded());
		this.adapter.notifyDataSetChanged();
	}
}
