/*
 * Lists SSDTInfo entries; each row shows a title, a timestamp and either the subtitle or the
 * detail text, chosen by the entry's expanded flag. Each row's view and its toggle button carry
 * the entry as their tag, which the item click listener and SsdtToggleClickListener read back.
 * getView also stores the subtitle, toggle and detail views of the row it just bound in adapter
 * fields, and the toggle listener writes to those fields.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class SsdtInfoAdapter extends BaseAdapter {
	/**
	 * These fields are overwritten on every getView call, so they refer to the last row bound
	 * rather than to any particular entry.
	 */
	TextView subtitleView;
	TextView toggleView;
	TextView origTextView;
	private Context context;
	private List<SSDTInfo> infos = new ArrayList<SSDTInfo>();
	private View.OnClickListener itemClickListener;
	/**
	 * One listener instance is shared by every row's toggle button.
	 */
	private View.OnClickListener toggleListener = new SsdtToggleClickListener(this);

	public SsdtInfoAdapter(Context context,
			List<SSDTInfo> list) {
		this.context = context;
		this.infos.clear();
		if (list != null)
			this.infos.addAll(list);
	}

	public SSDTInfo getInfo(int position) {
		return this.infos.get(position);
	}

	public void setItemClickListener(
			View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Appends the rows; a null list changes nothing and does not redraw.
	 */
	public void addItems(List<SSDTInfo> list) {
		if (list != null) {
			this.infos.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Replaces all rows; a null list keeps the current rows and does not redraw.
	 */
	public void setItems(List<SSDTInfo> list) {
		if (list != null) {
			this.infos.clear();
			if (list != null)
				this.infos.addAll(list);
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return this.infos.size();
	}

	public Object getItem(int position) {
		return getInfo(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position,
			View convertView, ViewGroup parent) {
		SSDTInfo info = this.infos.get(position);
		TextView titleView = null;
		TextView timeView = null;
		String title = "";
		String subtitle = "";
		String timestamp = "";
		String origText = "";
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.shpublish_item,
					null);
		}

		// The tag is reset on every bind so that a recycled view points at its current entry.
		convertView.setTag(info);
		if (this.itemClickListener != null)
			convertView.setOnClickListener(this.itemClickListener);
		titleView = (TextView) convertView.findViewById(R.id.txtv_title);
		subtitleView = (TextView) convertView.findViewById(R.id.txtv_subtitle);
		timeView = (TextView) convertView.findViewById(R.id.txtv_time);
		toggleView = (TextView) convertView.findViewById(R.id.btnexpand);
		origTextView = (TextView) convertView.findViewById(R.id.txtv_detail);
		toggleView.setTag(info);
		toggleView.setOnClickListener(this.toggleListener);
		if (info != null) {
			info.getImage();
			title = info.getTitle();
			subtitle = info.getSubtitle();
			timestamp = info.getTimestamp();
			origText = info.getOrigtext();
		}
		titleView.setText(title);
		subtitleView.setText(subtitle);
		timeView.setText(timestamp);
		origTextView.setText(origText);
		// When expanded, the row shows the detail text and hides the subtitle; when collapsed it
		// does the reverse, and the toggle label changes to match.
		if (info.isExpanded()) {
			subtitleView.setVisibility(View.GONE);
			toggleView.setText("收起");
			origTextView.setVisibility(View.VISIBLE);

		} else {
			subtitleView.setVisibility(View.VISIBLE);
			toggleView.setText("展开");
			origTextView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
